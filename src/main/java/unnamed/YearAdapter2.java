/*
 * RecyclerView adapter with one row for each year, starting at the constraints' start year and
 * running for yearSpan rows. Binding sets the text and accessibility label, picks a style and
 * attaches a MonthClickListener carrying that year. positionToYear converts a year back to its
 * row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

public class YearAdapter2 extends RecyclerView.Adapter<YearAdapter2.YearViewHolder> {
    public final DatePickerView<?> materialCalendar;

    public static class YearViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearText;

        public YearViewHolder(TextView instance) {
            super(instance);
            this.yearText = instance;
        }
    }

    public YearAdapter2(DatePickerView<?> dpv) {
        this.materialCalendar = dpv;
    }

    public YearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YearViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(ax1.mtrl_calendar_year, parent, false));
    }

    public void onBindViewHolder(YearViewHolder owner, int id) {
        // Row position is an offset from the start year: position 3 shows the start year plus 3.
        int yearFor = this.materialCalendar.calendarConstraints.start.year + id;
        String format = String.format(Locale.getDefault(), "%d", Integer.valueOf(yearFor));
        String description = owner.yearText.getContext().getString(cx1.mtrl_picker_navigate_to_year_description);
        owner.yearText.setText(format);
        owner.yearText.setContentDescription(String.format(description, Integer.valueOf(yearFor)));
        DayStyles styles = this.materialCalendar.dayStyles;
        Calendar dayStyle = CalendarUtils.getTodayCalendar();
        // Calendar field 1 is Calendar.YEAR. The current year gets todayYearStyle, any year
        // holding a selected day gets selectedYearStyle, and selection wins over both.
        DayStyle calendarConstraints = dayStyle.get(1) == yearFor ? styles.todayYearStyle : styles.yearStyle;
        // Reuses the same Calendar for each selected day; this is harmless because the check
        // against today already ran.
        for (Long date : this.materialCalendar.dateSelector.getSelectedDays()) {
            dayStyle.setTimeInMillis(date.longValue());
            if (dayStyle.get(1) == yearFor) {
                calendarConstraints = styles.selectedYearStyle;
            }
        }
        calendarConstraints.apply(owner.yearText);
        owner.yearText.setOnClickListener(new MonthClickListener(this, yearFor));
    }

    public int getItemCount() {
        return this.materialCalendar.calendarConstraints.yearSpan;
    }

    /**
     * Despite its name, takes a year and returns its row position, reversing the offset used in
     * onBindViewHolder.
     */
    public int positionToYear(int year) {
        return year - this.materialCalendar.calendarConstraints.start.year;
    }
}
