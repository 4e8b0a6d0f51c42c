/*
 * Picks a view type for each item in the differ's current list: 0 for DayDataHolder, 1 for
 * PickedDayDataHolder and -1 for anything else. It also holds the layout sizes, a typeface and an
 * item callback as public fields.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.recyclerview.widget.DiffUtil;

public final class CalendarAdapter extends DiffListAdapter<IdentifiedItem, DiffListAdapter.ItemViewHolder> {
   @Override
   public int getItemViewType(int position) {
      Object item = this.getDiffer().getCurrentList().get(position);
      byte viewType;
      if (item instanceof DayDataHolder) {
         viewType = 0;
      } else if (item instanceof PickedDayDataHolder) {
         viewType = 1;
      } else {
         viewType = -1;
      }

      return viewType;
   }

   /**
    * Matches items by id to find the same entry, and by equals to see whether its contents
    * changed.
    */
   public final DiffUtil.ItemCallback<IdentifiedItem> itemCallback = new ItemDiffCallback();
   public int weekRowHeight;
   public int headerHeight;
   public int columnCount;
   public int topPadding;
   public int bottomPadding;
   public int dayCellHeight;
   public Typeface typeface;
}
