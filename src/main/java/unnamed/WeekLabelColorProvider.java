/*
 * A one-argument function that returns the color stored at the given index of the month view's
 * internalWeekLabelTextColors array.
 */
package unnamed;

import com.aminography.primedatepicker.monthview.PrimeMonthView;

public final class WeekLabelColorProvider extends LambdaBase implements SingleArgFunction<Integer, Integer> {
	public final PrimeMonthView monthView;

	@Override
	public Object invoke(Object p1) {
		final int i = ((Number) p1).intValue();
		final int[] colors = monthView.internalWeekLabelTextColors;
		if(colors != null) return Integer.valueOf(colors[i]);
		// Even if throwUninitialized returns, throw null raises NullPointerException. An index
		// outside the array throws ArrayIndexOutOfBoundsException at the line above.
		KotlinChecks.throwUninitialized("internalWeekLabelTextColors");
		throw null;
	}

	public WeekLabelColorProvider(PrimeMonthView primeMonthView) {
		super(1);
		this.monthView = primeMonthView;
	}
}
