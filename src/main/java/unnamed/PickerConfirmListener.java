/*
 * When clicked, reads the month and year from a NumberPickerDialog and passes them to the
 * callback, year first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.NumberPicker;

public final class PickerConfirmListener implements View.OnClickListener
{
	
	
	public final NumberPickerDialog host;
	public final Callback2 callback;
	
	public PickerConfirmListener(NumberPickerDialog host, Callback2 callback)
	{
		super();
		this.host = host;
		this.callback = callback;
	}
	
	@Override
	public final void onClick(View it)
	{
		int selectedMonth = NumberPickerDialog.getMonthPicker(this.host).getValue();
		NumberPicker yearPicker = this.host.yearNumberPicker;
		// yearNumberPicker must already be set on the dialog, or an exception is thrown before the
		// callback runs. With a null callback, the click only reads the pickers.
		if (yearPicker == null)
		{
			Intrinsics.throwUninitializedPropertyAccessException("yearNumberPicker");
			throw null;
		}
		
		int selectedYear = yearPicker.getValue();
		Callback2 currentCallback = this.callback;
		if (currentCallback != null)
		{
			UnitResult result = (UnitResult) currentCallback.invoke(selectedYear, selectedMonth);
		}
		
	}
}
