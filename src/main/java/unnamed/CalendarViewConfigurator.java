/*
 * Configures a PrimeCalendarView from a date picker builder and an optional argument bundle, and
 * is called as a one-argument function that returns Unit. On a view that still picks nothing, it
 * sets the calendar type and clamps the min and max dates between wide defaults and any stored
 * bounds. It then restores disabled and picked days from stored strings, applies the builder's
 * pick type and copies the style values from the builder's theme factory. Each stored string is
 * split on dashes and rebuilt through CalendarFactory, using the type and locale named in it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.aminography.primedatepicker.calendarview.PrimeCalendarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CalendarViewConfigurator extends Lambda implements Function1 {
   public CalendarViewConfigurator(DatePickerController builder, Bundle args) {
      // Arity 1 marks this as a one-argument function.
      super(1);
      this.builder = builder;
      this.args = args;
   }

   @Override
   public Object invoke(Object o) {
      PrimeCalendarView it = (PrimeCalendarView) o;
      // A null view throws NullPointerException naming the parameter "it" before any state
      // changes.
      if (it == null) {
         Intrinsics.checkNotNullParameter(null, "it");
         throw null;
      }

      // Work is done only while the view picks nothing. Once the builder's pick type is applied
      // below and is not NOTHING, later calls return Unit and leave the view as it is.
      if (it.getPickType() == PickType.NOTHING) {
         it.setCalendarType(DatePickerController.getCalendarType(this.builder));
         // The defaults run from year 1, month 0, day 1 to year 9999, month 11, day 29, both in
         // the builder's calendar type.
         BaseCalendar minDate = CalendarFactory.createDefault(DatePickerController.getCalendarType(this.builder));
         minDate.setDate(1, 0, 1);
         BaseCalendar maxDate = CalendarFactory.createDefault(DatePickerController.getCalendarType(this.builder));
         maxDate.setDate(9999, 11, 29);

         // Stored calendars are dash-separated strings that start with the calendar type and the locale language
         String minDateString = this.args != null ? this.args.getString("minDateCalendar") : null;
         BaseCalendar storedMinDate;
         if (minDateString != null) {
            // Parts are used by index: 0 is the CalendarType name and 1 the locale language. Part
            // 2 and index 3 go to resolveDay, whose result is the year; 4 is the month and 5 the
            // day. An unknown type name, a non-numeric part or too few parts makes this throw.
            List parsedCalendar = StringsKt.s(minDateString, new String[]{"-"}, false, 0, 6);
            storedMinDate = CalendarFactory.create(CalendarType.valueOf((String) parsedCalendar.get(0)), new Locale((String) parsedCalendar.get(1)));
            storedMinDate.setDate(Integer.parseInt((String) StringUtils2.resolveDay((String) parsedCalendar.get(2), storedMinDate, parsedCalendar, 3)),
                  Integer.parseInt((String) parsedCalendar.get(4)), Integer.parseInt((String) parsedCalendar.get(5)));
         } else {
            storedMinDate = null;
         }
         // A stored bound is only used when it narrows the default range
         if (storedMinDate != null && storedMinDate.compareTo(minDate) > 0) {
            // For example, a stored minimum in year 2000 is later than the year-1 default, so it
            // replaces it; a stored minimum before the default is ignored.
            minDate = storedMinDate;
         }
         it.setMinDateCalendar(minDate);

         String maxDateString = this.args != null ? this.args.getString("maxDateCalendar") : null;
         BaseCalendar storedMaxDate;
         if (maxDateString != null) {
            List parsedCalendar = StringsKt.s(maxDateString, new String[]{"-"}, false, 0, 6);
            storedMaxDate = CalendarFactory.create(CalendarType.valueOf((String) parsedCalendar.get(0)), new Locale((String) parsedCalendar.get(1)));
            storedMaxDate.setDate(Integer.parseInt((String) StringUtils2.resolveDay((String) parsedCalendar.get(2), storedMaxDate, parsedCalendar, 3)),
                  Integer.parseInt((String) parsedCalendar.get(4)), Integer.parseInt((String) parsedCalendar.get(5)));
         } else {
            storedMaxDate = null;
         }
         // This mirrors the minimum check: a stored maximum replaces the default only when it is
         // earlier, so year 2030 wins over 9999.
         if (storedMaxDate != null && storedMaxDate.compareTo(maxDate) < 0) {
            maxDate = storedMaxDate;
         }
         it.setMaxDateCalendar(maxDate);

         // Disabled days are set only when both the bundle and the list exist; otherwise the view
         // keeps the list it already has.
         if (this.args != null) {
            ArrayList<String> disabledDays = this.args.getStringArrayList("disabledDaysList");
            if (disabledDays != null) {
               ArrayList<BaseCalendar> disabledDaysList = new ArrayList<>(FileUtils2.sizeOrDefault(disabledDays, 10));
               for (String day : disabledDays) {
                  BaseCalendar calendar;
                  if (day != null) {
                     List parsedCalendar = StringsKt.s(day, new String[]{"-"}, false, 0, 6);
                     calendar = CalendarFactory.create(CalendarType.valueOf((String) parsedCalendar.get(0)), new Locale((String) parsedCalendar.get(1)));
                     calendar.setDate(Integer.parseInt((String) StringUtils2.resolveDay((String) parsedCalendar.get(2), calendar, parsedCalendar, 3)),
                           Integer.parseInt((String) parsedCalendar.get(4)), Integer.parseInt((String) parsedCalendar.get(5)));
                  } else {
                     calendar = null;
                  }
                  // A null entry ends the whole call with NullPointerException, so none of the
                  // later picked days, pick type or theme values are applied.
                  if (calendar == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  disabledDaysList.add(calendar);
               }
               it.setDisabledDaysList(disabledDaysList);
            }
         }

         // The builder's pick type is applied here. If it is not NOTHING, the guard above skips
         // later calls.
         it.setPickType(this.builder.pickType);

         String singleDayString = this.args != null ? this.args.getString("pickedSingleDayCalendar") : null;
         BaseCalendar singleDay;
         if (singleDayString != null) {
            List parsedCalendar = StringsKt.s(singleDayString, new String[]{"-"}, false, 0, 6);
            singleDay = CalendarFactory.create(CalendarType.valueOf((String) parsedCalendar.get(0)), new Locale((String) parsedCalendar.get(1)));
            singleDay.setDate(Integer.parseInt((String) StringUtils2.resolveDay((String) parsedCalendar.get(2), singleDay, parsedCalendar, 3)),
                  Integer.parseInt((String) parsedCalendar.get(4)), Integer.parseInt((String) parsedCalendar.get(5)));
         } else {
            singleDay = null;
         }
         // Unlike the disabled-day list, a missing key still reaches the view, as null.
         it.setPickedSingleDayCalendar(singleDay);

         String rangeStartString = this.args != null ? this.args.getString("pickedRangeStartCalendar") : null;
         BaseCalendar rangeStart;
         if (rangeStartString != null) {
            List parsedCalendar = StringsKt.s(rangeStartString, new String[]{"-"}, false, 0, 6);
            rangeStart = CalendarFactory.create(CalendarType.valueOf((String) parsedCalendar.get(0)), new Locale((String) parsedCalendar.get(1)));
            rangeStart.setDate(Integer.parseInt((String) StringUtils2.resolveDay((String) parsedCalendar.get(2), rangeStart, parsedCalendar, 3)),
                  Integer.parseInt((String) parsedCalendar.get(4)), Integer.parseInt((String) parsedCalendar.get(5)));
         } else {
            rangeStart = null;
         }
         // Range start and end are restored separately, so a stored start without a stored end
         // passes the end to the view as null.
         it.setPickedRangeStartCalendar(rangeStart);

         String rangeEndString = this.args != null ? this.args.getString("pickedRangeEndCalendar") : null;
         BaseCalendar rangeEnd;
         if (rangeEndString != null) {
            List parsedCalendar = StringsKt.s(rangeEndString, new String[]{"-"}, false, 0, 6);
            rangeEnd = CalendarFactory.create(CalendarType.valueOf((String) parsedCalendar.get(0)), new Locale((String) parsedCalendar.get(1)));
            rangeEnd.setDate(Integer.parseInt((String) StringUtils2.resolveDay((String) parsedCalendar.get(2), rangeEnd, parsedCalendar, 3)),
                  Integer.parseInt((String) parsedCalendar.get(4)), Integer.parseInt((String) parsedCalendar.get(5)));
         } else {
            rangeEnd = null;
         }
         it.setPickedRangeEndCalendar(rangeEnd);

         // Multiple picked days follow the disabled-day rules: they are skipped when the bundle or
         // the list is absent, and a null entry throws.
         if (this.args != null) {
            ArrayList<String> multipleDays = this.args.getStringArrayList("pickedMultipleDaysList");
            if (multipleDays != null) {
               ArrayList<BaseCalendar> multipleDaysList = new ArrayList<>(FileUtils2.sizeOrDefault(multipleDays, 10));
               for (String day : multipleDays) {
                  BaseCalendar calendar;
                  if (day != null) {
                     List parsedCalendar = StringsKt.s(day, new String[]{"-"}, false, 0, 6);
                     calendar = CalendarFactory.create(CalendarType.valueOf((String) parsedCalendar.get(0)), new Locale((String) parsedCalendar.get(1)));
                     calendar.setDate(Integer.parseInt((String) StringUtils2.resolveDay((String) parsedCalendar.get(2), calendar, parsedCalendar, 3)),
                           Integer.parseInt((String) parsedCalendar.get(4)), Integer.parseInt((String) parsedCalendar.get(5)));
                  } else {
                     calendar = null;
                  }
                  if (calendar == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  multipleDaysList.add(calendar);
               }
               it.setPickedMultipleDaysList(multipleDaysList);
            }
         }

         ThemeFactory theme = this.builder.themeFactory;
         // A null theme factory makes the call throw here, after the dates, disabled days and pick
         // type are already on the view.
         if (theme == null) {
            Intrinsics.h("themeFactory");
            throw null;
         }
         // Each setter receives the value of the theme getter with the matching name, so a new
         // theme property needs both a getter there and a setter call here.
         it.setBackgroundColor(theme.getBackgroundColor());
         it.setMonthLabelTextColor(theme.getMonthLabelTextColor());
         it.setWeekLabelTextColors(theme.getWeekLabelTextColors());
         it.setDayLabelTextColor(theme.getDayLabelTextColor());
         it.setTodayLabelTextColor(theme.getTodayLabelTextColor());
         it.setPickedDayLabelTextColor(theme.getPickedDayLabelTextColor());
         it.setPickedDayInRangeLabelTextColor(theme.getPickedDayInRangeLabelTextColor());
         it.setPickedDayBackgroundColor(theme.getPickedDayBackgroundColor());
         it.setPickedDayInRangeBackgroundColor(theme.getPickedDayInRangeBackgroundColor());
         it.setDisabledDayLabelTextColor(theme.getDisabledDayLabelTextColor());
         it.setAdjacentMonthDayLabelTextColor(theme.getAdjacentMonthDayLabelTextColor());
         it.setDividerColor(theme.getDividerColor());
         it.setMonthLabelTextSize(theme.getMonthLabelTextSize());
         it.setWeekLabelTextSize(theme.getWeekLabelTextSize());
         it.setDayLabelTextSize(theme.getDayLabelTextSize());
         it.setMonthLabelTopPadding(theme.getMonthLabelTopPadding());
         it.setMonthLabelBottomPadding(theme.getMonthLabelBottomPadding());
         it.setWeekLabelTopPadding(theme.getWeekLabelTopPadding());
         it.setWeekLabelBottomPadding(theme.getWeekLabelBottomPadding());
         it.setDayLabelVerticalPadding(theme.getDayLabelVerticalPadding());
         it.setShowTwoWeeksInLandscape(theme.getShowTwoWeeksInLandscape());
         it.setShowAdjacentMonthDays(theme.getShowAdjacentMonthDays());
         it.setAnimateSelection(theme.getAnimateSelection());
         it.setAnimationDuration(theme.getAnimationDuration());
         it.setAnimationInterpolator(theme.getAnimationInterpolator());
         it.setDividerThickness(theme.getDividerThickness());
         it.setDividerInsetLeft(theme.getDividerInsetLeft());
         it.setDividerInsetRight(theme.getDividerInsetRight());
         it.setDividerInsetTop(theme.getDividerInsetTop());
         it.setDividerInsetBottom(theme.getDividerInsetBottom());
         it.setElementPaddingLeft(theme.getElementPaddingLeft());
         it.setElementPaddingRight(theme.getElementPaddingRight());
         it.setElementPaddingTop(theme.getElementPaddingTop());
         it.setElementPaddingBottom(theme.getElementPaddingBottom());
         it.setPickedDayBackgroundShapeType(theme.getPickedDayBackgroundShapeType());
         it.setPickedDayRoundSquareCornerRadius(theme.getPickedDayRoundSquareCornerRadius());
         it.setLoadFactor(theme.getLoadFactor());
         it.setMaxTransitionLength(theme.getMaxTransitionLength());
         it.setTransitionSpeedFactor(theme.getTransitionSpeedFactor());
         it.setFlingOrientation(theme.getFlingOrientation());
         it.setMonthLabelFormatter(theme.getMonthLabelFormatter());
         it.setWeekLabelFormatter(theme.getWeekLabelFormatter());
         it.setDeveloperOptionsShowGuideLines(theme.getDeveloperOptionsShowGuideLines());
      }

      // Unit is returned whether or not the view was configured.
      return Unit.INSTANCE;
   }

   /**
    * Supplies the calendar type, the pick type and the theme factory.
    */
   public final DatePickerController builder;
   /**
    * May be null; each bundle read is guarded for that case.
    */
   public final Bundle args;
}
