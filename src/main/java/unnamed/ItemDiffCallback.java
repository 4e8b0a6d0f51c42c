/*
 * Lets DiffUtil match entries by id and treat an entry as unchanged when the two items are equal
 * under equals.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
   @Override
   public boolean areContentsTheSame(Object oldItem, Object newItem) {
      return Intrinsics.areEqual((IdentifiedItem)oldItem, (IdentifiedItem)newItem);
   }

   @Override
   public boolean areItemsTheSame(Object oldItem, Object newItem) {
      // The id comparison is null-safe, so two items whose ids are both null count as the same
      // entry.
      return Intrinsics.areEqual(((IdentifiedItem)oldItem).getId(), ((IdentifiedItem)newItem).getId());
   }
}
