/*
 * Builds the row view for one picked day in a list. It inflates a fixed layout through the
 * supplied function and styles the two-line label and the background once, at construction. Each
 * bind then fills the top and bottom label texts.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.aminography.primedatepicker.picker.component.TwoLinesTextView;

@SuppressLint(
   value = {"InflateParams"}
)
public final class PickedDayViewHolder extends PickedDaysAdapter.ItemViewHolder {
   public PickedDayViewHolder(Function1<? super Integer, ? extends View> inflater, Typeface typeface, int backgroundTint, int topLabelTextSize, int topLabelTextColor, int bottomLabelTextSize, int bottomLabelTextColor, int gapBetweenLines) {
      super((View)inflater.invoke(GotoLayoutRes.list_item_picked_day));
      View itemView = this.itemView;
      // A null typeface leaves the layout's default font in place.
      if(typeface != null) {
         ((TwoLinesTextView)itemView.findViewById(ViewIds2.twoLineTextView)).setTypeface(typeface);
      }

      // The background image is tinted with a single-colour ColorStateList built from
      // backgroundTint.
      CompatUtils.setImageTintList((AppCompatImageView)itemView.findViewById(ViewIds2.backgroundImageView), ColorStateList.valueOf(backgroundTint));
      TwoLinesTextView twoLinesTextView = (TwoLinesTextView)itemView.findViewById(ViewIds2.twoLineTextView);
      twoLinesTextView.setTopLabelTextSize(topLabelTextSize);
      twoLinesTextView.setTopLabelTextColor(topLabelTextColor);
      twoLinesTextView.setBottomLabelTextSize(bottomLabelTextSize);
      twoLinesTextView.setBottomLabelTextColor(bottomLabelTextColor);
      twoLinesTextView.setGapBetweenLines(gapBetweenLines);
   }

   @Override
   public <DH> void bind(DH dataHolder) {
      // Holders of any other type are ignored, so a reused row keeps the texts from its previous
      // bind.
      if(dataHolder instanceof PickedDayDataHolder) {
         PickedDayDataHolder pickedDay = (PickedDayDataHolder)dataHolder;
         ((TwoLinesTextView)this.itemView.findViewById(ViewIds2.twoLineTextView)).setTopLabelText(pickedDay.topLabel);
         ((TwoLinesTextView)this.itemView.findViewById(ViewIds2.twoLineTextView)).setBottomLabelText(pickedDay.bottomLabel);
      }
   }
}
