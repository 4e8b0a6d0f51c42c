/*
 * Opens a date picker dialog when the view is clicked, starting at the date held in the shared
 * Calendar and reporting the chosen date to the supplied listener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.DatePickerDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {
   public final ReceiptStatusFragment fragment;
   public final DatePickerDialog.OnDateSetListener dateSetListener;
   public final Calendar calendar;

   @Override
   public final void onClick(View view) {
      FragmentActivity activity = this.fragment.getActivity();
      // The dialog needs a host activity; if the fragment is detached, Kotlin's Intrinsics throws
      // instead of building it.
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      DatePickerDialog.OnDateSetListener listener = this.dateSetListener;
      Calendar current = this.calendar;
      // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, as
      // DatePickerDialog expects, so March passes through unchanged as 2.
      int year = current.get(1);
      current = this.calendar;
      int month = current.get(2);
      current = this.calendar;
      int day = current.get(5);
      DatePickerDialog dialog = new DatePickerDialog(activity, listener, year, month, day);
      dialog.show();
   }

   public DatePickerClickListener(ReceiptStatusFragment fragment, DatePickerDialog.OnDateSetListener dateSetListener, Calendar calendar) {
      this.fragment = fragment;
      this.dateSetListener = dateSetListener;
      this.calendar = calendar;
   }
}
