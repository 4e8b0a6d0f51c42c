/*
 * Acts on the pick type ordinal of the view given to the constructor: 0 picks a single day, 1 sets
 * a range start, 2 sets a range end, and 3 toggles the day in a keyed map. The argument passed to
 * invoke is only null-checked, since all work uses the captured view and day. Each branch that
 * changes the picks sets selectionState.f to true, and invoke always returns ip3.a.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.aminography.primedatepicker.monthview.SimpleMonthView;

import java.util.LinkedHashMap;

/**
 *<pre>
 * Applies a clicked day to the month view's picked days according to its pick type
 * and marks the selection state as changed.
 *</pre>
 */
public final class DaySelectionListener extends wr3 implements cr3<SimpleMonthView, ip3> {
    public final kx calendar;
    /**
     * Its f field is only ever set to true here, never cleared, so it stays true after the first
     * click that changes the picks.
     */
    public final as3 selectionState;
    public final SimpleMonthView view;

    public DaySelectionListener(SimpleMonthView simpleMonthView, kx day, as3 changedState) {
        super(1);
        this.view = simpleMonthView;
        this.calendar = day;
        this.selectionState = changedState;
    }

    @Override
    public Object invoke(Object obj) {
        SimpleMonthView simpleMonthView = (SimpleMonthView) obj;
        // A null argument throws through checkNotNullParameter; a non-null one is not used
        // further.
        if (simpleMonthView == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        // Ordinals other than 0 to 3 fall through every branch, leaving the picks and
        // selectionState unchanged.
        int ordinal = this.view.getPickType().ordinal();
        if (ordinal != 0) {
            int i = 0;
            if (ordinal != 1) {
                if (ordinal == 2) {
                    // Without a range start, a click in this mode is ignored and f stays as it
                    // was.
                    if (this.view.getPickedRangeStartCalendar() != null) {
                        kx pickedDay = this.calendar;
                        kx startDay = this.view.getPickedRangeStartCalendar();
                        if (pickedDay == null) {
                            Intrinsics.checkNotNullParameter(null, "calendar");
                            throw null;
                        }
                        // Accepts the day unless it is before the start, comparing g, then h, then
                        // i; for example start (5, 3, 10) rejects (5, 3, 9) but accepts (5, 3,
                        // 10), so start and end may be the same day.
                        if (startDay != null ? !((pickedDay.g < startDay.g) || (pickedDay.g == startDay.g && pickedDay.h < startDay.h) || (pickedDay.g == startDay.g && pickedDay.h == startDay.h && pickedDay.i < startDay.i)) : true) {
                            this.view.setPickedRangeEndCalendar(this.calendar);
                            this.selectionState.f = true;
                        }
                    }
                } else if (ordinal == 3) {
                    // The map is created lazily on the first click in this mode, so the lookups
                    // below do not see null from this path.
                    if (this.view.getPickedMultipleDaysMap$library_release() == null) {
                        this.view.setPickedMultipleDaysMap$library_release(new LinkedHashMap<>());
                    }
                    // The key joins the view's year and month with the day's i by dashes, without
                    // zero padding: year 7, month 2, i 15 gives 7-2-15.
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.view.getYear());
                    sb.append('-');
                    sb.append(this.view.getMonth());
                    sb.append('-');
                    sb.append(this.calendar.i);
                    String key = sb.toString();
                    LinkedHashMap<String, kx> pickedMultipleDaysMap = this.view.getPickedMultipleDaysMap$library_release();
                    // Toggle: a key already present is removed, otherwise the day is added;
                    // LinkedHashMap keeps the picks in the order they were made.
                    if (pickedMultipleDaysMap != null && pickedMultipleDaysMap.containsKey(key)) {
                        LinkedHashMap<String, kx> pickedMultipleDaysMap2 = this.view.getPickedMultipleDaysMap$library_release();
                        if (pickedMultipleDaysMap2 != null) {
                            kx removedDay = pickedMultipleDaysMap2.remove(key);
                        }
                    } else {
                        LinkedHashMap<String, kx> pickedMultipleDaysMap3 = this.view.getPickedMultipleDaysMap$library_release();
                        if (pickedMultipleDaysMap3 != null) {
                            kx previousDay = pickedMultipleDaysMap3.put(key, this.calendar);
                        }
                    }
                    // z is set for single and multiple picks but by neither range branch.
                    this.view.z = this.calendar;
                    this.selectionState.f = true;
                }
            } else {
                kx pickedDay = this.calendar;
                kx endDay = this.view.getPickedRangeEndCalendar();
                if (pickedDay == null) {
                    Intrinsics.checkNotNullParameter(null, "calendar");
                    throw null;
                }
                if (endDay != null) {
                    // If the new start would lie after the current end in the same g, h, i order,
                    // the end is cleared so the range never runs backwards; for example end (5, 3,
                    // 10) and a click on (5, 4, 1) clears it.
                    if ((pickedDay.g > endDay.g) || (pickedDay.g == endDay.g && pickedDay.h > endDay.h) || (pickedDay.g == endDay.g && pickedDay.h == endDay.h && pickedDay.i > endDay.i)) {
                        i = 1;
                    }
                }
                if (i != 0) {
                    this.view.setPickedRangeEndCalendar(null);
                }
                // The start is replaced on every click in this mode, whether or not an end is
                // kept.
                this.view.setPickedRangeStartCalendar(this.calendar);
                this.selectionState.f = true;
            }
        } else {
            this.view.setPickedSingleDayCalendar(this.calendar);
            this.view.z = this.calendar;
            this.selectionState.f = true;
        }
        return ip3.a;
    }
}
