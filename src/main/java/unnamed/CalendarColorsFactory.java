/*
 * Supplies calendar colors, taking most of them from the color string that
 * AppreciationFilterFragment.getThemeColor returns for the held fragment. All seven weekday
 * labels, the title, week text, today text, accent and highlight use that color directly. Today
 * and selected backgrounds use it passed through adjustColor with 0.5. Header and primary text use
 * the gray900 resource, and selected and inverse text use white. The theme-based getters read and
 * parse the string again on every call.
 */
package unnamed;

import android.graphics.Color;
import android.util.SparseIntArray;

import com.aminography.primedatepicker.calendarview.PrimeCalendarView;
import com.root.cerra_rewards.R;

import java.util.Calendar;

public final class CalendarColorsFactory extends LightCalendarTheme {
	/**
	 * Fragment handed to the static getThemeColor and adjustColor helpers on each call.
	 */
	public final AppreciationFilterFragment theme;

	public CalendarColorsFactory(AppreciationFilterFragment theme) {
		this.theme = theme;
	}

	@Override
	public SparseIntArray getWeekdayColors() {
		// Capacity 7 covers the Calendar weekday constants SUNDAY (1) through SATURDAY (7), which
		// all map to the same parsed color.
		SparseIntArray weekdayColorMap = new SparseIntArray(7);
		weekdayColorMap.put(Calendar.SUNDAY, Color.parseColor(AppreciationFilterFragment.getThemeColor(theme)));
		weekdayColorMap.put(Calendar.MONDAY, Color.parseColor(AppreciationFilterFragment.getThemeColor(theme)));
		weekdayColorMap.put(Calendar.TUESDAY, Color.parseColor(AppreciationFilterFragment.getThemeColor(theme)));
		weekdayColorMap.put(Calendar.WEDNESDAY, Color.parseColor(AppreciationFilterFragment.getThemeColor(theme)));
		weekdayColorMap.put(Calendar.THURSDAY, Color.parseColor(AppreciationFilterFragment.getThemeColor(theme)));
		weekdayColorMap.put(Calendar.FRIDAY, Color.parseColor(AppreciationFilterFragment.getThemeColor(theme)));
		weekdayColorMap.put(Calendar.SATURDAY, Color.parseColor(AppreciationFilterFragment.getThemeColor(theme)));
		return weekdayColorMap;
	}

	@Override
	public int getHeaderColor() {
		return resolveColor(R.color.gray900);
	}

	@Override
	public int getTitleColor() {
		// Color.parseColor throws IllegalArgumentException for a string it does not recognize, so
		// every theme-based getter can throw.
		return Color.parseColor(AppreciationFilterFragment.getThemeColor(theme));
	}

	@Override
	public int getWeekTextColor() {
		return Color.parseColor(AppreciationFilterFragment.getThemeColor(theme));
	}

	@Override
	public int getPrimaryTextColor() {
		return resolveColor(R.color.gray900);
	}

	@Override
	public int getTodayTextColor() {
		return Color.parseColor(AppreciationFilterFragment.getThemeColor(theme));
	}

	@Override
	public int getTodayBackgroundColor() {
		// The theme color adjusted with factor 0.5; getSelectedBackgroundColor computes the same
		// value.
		return AppreciationFilterFragment.adjustColor(theme, Color.parseColor(AppreciationFilterFragment.getThemeColor(theme)), 0.5f);
	}


	@Override
	public int getSelectedTextColor() {
		return resolveColor(R.color.white);
	}

	@Override
	public int getSelectedBackgroundColor() {
		return AppreciationFilterFragment.adjustColor(theme, Color.parseColor(AppreciationFilterFragment.getThemeColor(theme)), 0.5f);
	}

	@Override
	public int getInverseTextColor() {
		return resolveColor(R.color.white);
	}

	@Override
	public int getAccentColor() {
		return Color.parseColor(AppreciationFilterFragment.getThemeColor(theme));
	}

	@Override
	public int getHighlightColor() {
		return Color.parseColor(AppreciationFilterFragment.getThemeColor(theme));
	}

	@Override
	public PrimeCalendarView.a getOrientation() {
		return PrimeCalendarView.a.HORIZONTAL;
	}
}
