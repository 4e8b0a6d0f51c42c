/*
 * Grid adapter for one month of a date picker. Leading blank cells pad day 1 into its weekday
 * column, and one cell follows for each day. getView fills each day cell with its number and an
 * accessibility description. It then styles the cell as selected, today, normal or invalid, using
 * the constraints' validator and the selector's chosen days. Day values are millisecond timestamps
 * built from copies of the month's first day.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class CalendarGridAdapter extends BaseAdapter {

    public final Month month;
    public final DateSelector<?> dateSelector;
    public DayStyles dayStyles;
    public final CalendarConstraints calendarConstraints;

    /**
     * The largest WEEK_OF_MONTH value of the UTC calendar, that is, the most week rows a month can
     * need.
     */
    public static final int maxWeeks = CalendarUtils.getUtcCalendar().getMaximum(Calendar.WEEK_OF_MONTH);

    public CalendarGridAdapter(final Month month, final DateSelector<?> dateSelector, final CalendarConstraints calendarConstraints) {
        this.month = month;
        this.dateSelector = dateSelector;
        this.calendarConstraints = calendarConstraints;
    }

    /**
     * Number of blank cells before day 1. For example, a month whose first day falls three columns
     * after the start of the week gives 3.
     */
    public int getFirstDayOffset() {
        return month.daysFromStartOfWeekToFirstOfMonth();
    }

    @Override
    public int getCount() {
        // Blank leading cells plus days, with no trailing padding. For example, an offset of 3 and
        // 30 days gives 33 cells.
        return month.daysInMonth + getFirstDayOffset();
    }

    @Override
    public Long getItem(final int position) {
        // Blank cells and positions past the last day map to null. With an offset of 3, position 3
        // is day 1 and position 32 is day 30.
        if (position < month.daysFromStartOfWeekToFirstOfMonth() ||
                position > getLastDayPosition()) {
            return null;
        }
        final Calendar calendar = CalendarUtils.getDayCopy(month.firstOfMonth);
        // Works on a copy so that month.firstOfMonth itself is not changed.
        calendar.set(Calendar.DAY_OF_MONTH, position - month.daysFromStartOfWeekToFirstOfMonth() + 1);
        return calendar.getTimeInMillis();
    }

    @Override
    public long getItemId(final int position) {
        // The row index. With 7 days per week, position 10 is in row 1. Ids depend only on
        // position, which is what makes them stable.
        return position / month.daysInWeek;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final Context context = parent.getContext();
        // Styles are built lazily from the first parent's context and reused for later cells.
        if (dayStyles == null) {
            dayStyles = new DayStyles(context);
        }

        final TextView dayTextView = convertView == null ?
                (TextView) LayoutInflater.from(parent.getContext()).inflate(MaterialLayout.mtrl_calendar_day, parent, false) : (TextView) convertView;

        // Same range as getItem: offsetPosition values from 0 to daysInMonth - 1 are real days.
        final int offsetPosition = position - getFirstDayOffset();

        if (offsetPosition >= 0 && offsetPosition < month.daysInMonth) {
            final int day = offsetPosition + 1;
            dayTextView.setTag(month);
            dayTextView.setText(String.valueOf(day));

            final Calendar cal = CalendarUtils.getDayCopy(month.firstOfMonth);
            cal.set(Calendar.DAY_OF_MONTH, day);
            final long timestamp = cal.getTimeInMillis();
            final int thisYear = month.year;
            final Calendar current = CalendarUtils.getTodayCalendar();
            current.set(Calendar.DATE, 1);
            final Calendar cal2 = CalendarUtils.getDayCopy(current);
            final int currentYear = cal2.get(Calendar.YEAR);

            // Only the current year is used from these values
            final Locale locale = Locale.getDefault();
            final SimpleDateFormat sdf = new SimpleDateFormat("LLLL, yyyy", locale);
            sdf.setTimeZone(CalendarUtils.getTimeZone());
            String monthTitle = sdf.format(cal2.getTime());

            cal2.getMaximum(Calendar.DAY_OF_WEEK);
            cal2.get(Calendar.MONTH);
            cal2.getTimeInMillis();
            cal2.getActualMaximum(Calendar.DAY_OF_MONTH);

            // Within the current year the description leaves the year out, and other years include
            // it. Before API 24, both cases use the medium date format.
            if (thisYear == currentYear) {
                Locale loc = Locale.getDefault();
                dayTextView.setContentDescription(Build.VERSION.SDK_INT >= 24
                        ? CalendarUtils.getAbbrMonthDayFormat(loc).format(new Date(timestamp))
                        : CalendarUtils.getMediumFormat(loc).format(new Date(timestamp)));
            } else {
                Locale loc = Locale.getDefault();
                dayTextView.setContentDescription(Build.VERSION.SDK_INT >= 24
                        ? CalendarUtils.getYearAbbrMonthDayFormat(loc).format(new Date(timestamp))
                        : CalendarUtils.getMediumFormat(loc).format(new Date(timestamp)));
            }

            dayTextView.setVisibility(View.VISIBLE);
            dayTextView.setEnabled(true);
        } else {
            // Blank cells are hidden and disabled. getItem returns null for them, so the method
            // returns below before any styling.
            dayTextView.setVisibility(View.GONE);
            dayTextView.setEnabled(false);
        }
        final Long day = getItem(position);

        if (day == null) {
            return dayTextView;
        }

        // Days the validator rejects are disabled and drawn with the invalid style.
        if(calendarConstraints.validator.isValid(day)) {
            dayTextView.setEnabled(true);
            boolean flag = false;
            // A selected timestamp matches when both it and the cell's day give the same
            // getDayCopy time, rather than by comparing the raw values.
            Iterator<Long> iterator = dateSelector.getSelectedDays().iterator();
            while (iterator.hasNext()) {
                long selection = iterator.next();
                Calendar calDay = CalendarUtils.getUtcCalendar();
                calDay.setTimeInMillis(day);
                long dayTime = CalendarUtils.getDayCopy(calDay).getTimeInMillis();
                Calendar userCal = CalendarUtils.getUtcCalendar();
                userCal.setTimeInMillis(selection);
                if (dayTime == CalendarUtils.getDayCopy(userCal).getTimeInMillis()) {
                    flag = true;
                    break;
                }
            }
            // Selection takes priority over today. Today is matched by exact millisecond equality
            // with the day value.
            if(flag){
                dayStyles.selectedDay.styleItem(dayTextView);
            } else {
                Calendar today = CalendarUtils.getTodayCalendar();
                if(today.getTimeInMillis() == day){
                    dayStyles.todayDay.styleItem(dayTextView);
                } else {
                    dayStyles.day.styleItem(dayTextView);
                }
            }
        } else {
            dayTextView.setEnabled(false);
            dayStyles.invalidDay.styleItem(dayTextView);
        }

        return dayTextView;
    }

    public int getLastDayPosition() {
        return getFirstDayOffset() + month.daysInMonth - 1;
    }
}
