/*
 * Serves two buttons of the receipt search screen, chosen by type: 0 empties the search text
 * field, 1 closes the screen with finish, and any other type throws a NullPointerException.
 */
package unnamed;

import activity.ledvance.LedSearchReceiptActivity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.root.cerra_rewards.R;

public final class ReceiptSearchClickListener2 implements View.OnClickListener {
   public final int type;
   /**
    * Must be the search activity, since it is cast on every click.
    */
   public final Object target;

   @Override
   public void onClick(View v) {
      int type = this.type;
      if(type != 0) {
         if(type != 1) {
            throw null;
         } else {
            ((LedSearchReceiptActivity)this.target).finish();
         }
      } else {
         ((AppCompatEditText)((LedSearchReceiptActivity)this.target).findViewById(R.id.etReceiptSearch)).setText((CharSequence)"");
      }
   }

   public ReceiptSearchClickListener2(int type, Object target) {
      this.type = type;
      this.target = target;
   }
}
