/*
 * Keeps a date as year, month and dayOfMonth on top of a backing calendar, and sets, adds and
 * reads numbered fields with clamping and carry. setField is the core: it either writes into the
 * backing calendar and calls recompute(), or works out the new year, month and day itself and
 * calls normalize(). addField reads the current value and sends the sum through setField.
 * Week-based moves build a scratch instance with CalendarFactory.create(getType()), shift it with
 * addField(5, ...) and copy its date back. Subclasses supply per-field limit overrides that win
 * over the backing calendar's own bounds.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public abstract class AbstractCalendar extends BaseCalendar {
   public AbstractCalendar(TimeZone zone, Locale locale) {
      super(zone, locale);
   }

   /**
    * Field-number to upper-limit map read by getMaximumLimit before the backing calendar; its get
    * is called without a null check, so it must return a map.
    */
   public abstract Map<Integer, Integer> getMaximumOverrides();

   public abstract Map<Integer, Integer> getMinimumOverrides();

   @Override
   public void setField(int field, int value) {
      // Only fields 0 to 14 are accepted; anything else throws before any state changes.
      if (field < 0 || field > 14) {
         throw new IllegalArgumentException();
      }

      BaseCalendar other;
      switch(field) {
      case 0:
         this.calendar.set(field, value);
         this.recompute();
         return;
      case 1: {
         // The year must lie within the override-aware limits, else an exception naming the field
         // and both bounds is thrown and nothing changes.
         int minYear = this.getMinimumLimit(field);
         int maxYear = this.getMaximumLimit(field);
         if (minYear > value || maxYear < value) {
            StringBuilder message = new StringBuilder();
            message.append(FIELD_NAMES[field]);
            message.append("=");
            message.append(value);
            message.append(" is out of feasible range. [Min: ");
            message.append(minYear);
            message.append(" , Max: ");
            message.append(maxYear);
            message.append("]");
            throw new IllegalArgumentException(message.toString());
         }

         // The day is capped for the new year, e.g. day 29 in a month whose
         // getActualMaximum(value, month) is 28 becomes 28.
         int day = this.dayOfMonth;
         if (day > this.getActualMaximum(value, this.month)) {
            day = this.getActualMaximum(value, this.month);
         }

         this.year = value;
         this.dayOfMonth = day;
         this.normalize();
         return;
      }
      case 2: {
         // total always equals value, so delta only picks the branch: value 14 from month 10 gives
         // delta 4, year+1 and month 2.
         int delta = value - this.month;
         int day = this.dayOfMonth;
         int total = this.month + delta;
         int newYear;
         int newMonth;
         if (delta > 0) {
            newYear = this.year + total / 12;
            newMonth = total % 12;
         } else {
            // Borrows years: total -1 gives year-1 and month 11, total -13 gives year-2 and month
            // 11, and total 5 leaves the year unchanged.
            newYear = this.year - (12 - (total + 1)) / 12;
            newMonth = (total % 12 + 12) % 12;
         }

         // Moving from day 31 into a 30-day month lands on 30 rather than rolling into the next
         // month.
         if (day > this.getActualMaximum(newYear, newMonth)) {
            day = this.getActualMaximum(newYear, newMonth);
         }

         this.year = newYear;
         this.month = newMonth;
         this.dayOfMonth = day;
         this.normalize();
         return;
      }
      // Moves to week value of the year while keeping the weekday, counting from day 1 of month 0:
      // first offset 2, current offset 4 and value 3 give 2 + 14 = 16 days after that day.
      case 3: {
         other = CalendarFactory.create(this.getType());
         other.setDate(this.year, 0, 1);
         int firstOffset = this.getWeekdayOffset(other.getField(7));
         int currentOffset = this.getWeekdayOffset(this.getField(7));
         // addField(5, ...) on the scratch copy goes through its setField(5), which rolls days
         // past month ends instead of stopping at them.
         other.addField(5, currentOffset - firstOffset + (value - 1) * 7);
         this.year = other.year;
         this.month = other.month;
         this.dayOfMonth = other.dayOfMonth;
         this.normalize();
         return;
      }
      // Same week arithmetic as case 3, counted from the 1st of the current month.
      case 4: {
         other = CalendarFactory.create(this.getType());
         other.setDate(this.year, this.month, 1);
         int firstOffset = this.getWeekdayOffset(other.getField(7));
         int currentOffset = this.getWeekdayOffset(this.getField(7));
         other.addField(5, currentOffset - firstOffset + (value - 1) * 7);
         this.year = other.year;
         this.month = other.month;
         this.dayOfMonth = other.dayOfMonth;
         this.normalize();
         return;
      }
      // In-range days are stored directly; e.g. value 35 where getActualMaximum(5) is 30 sets day
      // 30, then calls calendar.add(5, 5) and recompute().
      case 5: {
         int min = this.getMinimumLimit(field);
         int max = this.getActualMaximum(field);
         if (min <= value && max >= value) {
            this.dayOfMonth = value;
            this.normalize();
            return;
         }

         int clamped;
         if (value < min) {
            clamped = min;
         } else {
            clamped = max;
         }

         // clamp first, then roll the remainder over with the backing calendar
         this.dayOfMonth = clamped;
         this.normalize();
         this.calendar.add(field, value - clamped);
         this.recompute();
         return;
      }
      // getRange(year, value) maps the index to a date; out-of-range values are clamped to min or
      // to getMinimum(year), mapped, and the excess added through the backing calendar as in case
      // 5.
      case 6: {
         int min = this.getMinimumLimit(field);
         int max = this.getActualMaximum(field);
         if (min <= value && max >= value) {
            CalendarDate date = this.getRange(this.year, value);
            this.year = date.year;
            this.month = date.month;
            this.dayOfMonth = date.dayOfMonth;
            this.normalize();
            return;
         }

         int clamped;
         if (value < min) {
            clamped = min;
         } else {
            clamped = max;
         }

         CalendarDate date = this.getRange(this.year, clamped);
         this.year = date.year;
         this.month = date.month;
         this.dayOfMonth = date.dayOfMonth;
         this.normalize();
         this.calendar.add(field, value - clamped);
         this.recompute();
         return;
      }
      // Field 7, like 0 and every field above 8, is delegated to the backing calendar and re-read
      // with recompute().
      case 7:
         this.calendar.set(field, value);
         this.recompute();
         return;
      case 8: {
         // Positive values move whole weeks from the current seven-day block: day 10 is block 2,
         // so value 4 adds 14 days and lands on day 24.
         if (value > 0) {
            other = CalendarFactory.create(this.getType());
            other.setDate(this.year, this.month, this.dayOfMonth);
            other.addField(5, (value - this.getField(8)) * 7);
            this.year = other.year;
            this.month = other.month;
            this.dayOfMonth = other.dayOfMonth;
            this.normalize();
            return;
         }

         if (value == 0) {
            other = CalendarFactory.create(this.getType());
            other.setDate(this.year, this.month, 1);
            int firstOffset = this.getWeekdayOffset(other.getField(7));
            int shift = this.getWeekdayOffset(this.getField(7)) - firstOffset;
            // Zero picks the same weekday in the week before the 1st: a non-negative gap has 7
            // subtracted, so equal weekdays give -7 and a gap of 2 gives -5.
            if (shift >= 0) {
               shift -= 7;
            }

            other.addField(5, shift);
            this.year = other.year;
            this.month = other.month;
            this.dayOfMonth = other.dayOfMonth;
            this.normalize();
            return;
         }

         if (value < 0) {
            // negative values count weeks back from the last day of the month
            other = CalendarFactory.create(this.getType());
            other.setDate(this.year, this.month, this.getMaximum());
            int lastOffset = this.getWeekdayOffset(other.getField(7));
            int difference = this.getWeekdayOffset(this.getField(7)) - lastOffset;
            int shift = 0;
            // shift steps back from the last day to the nearest earlier-or-same day with the
            // current weekday: difference -2 gives -2, 3 gives -4, and 0 keeps the last day.
            if (difference < 0) {
               shift = difference;
            } else if (difference > 0) {
               shift = difference - 7;
            }

            // value -1 adds no weeks and selects the last such weekday in the month; -2 goes one
            // week earlier.
            other.addField(5, (value + 1) * 7 + shift);
            this.year = other.year;
            this.month = other.month;
            this.dayOfMonth = other.dayOfMonth;
            this.normalize();
         }
         return;
      }
      default:
         this.calendar.set(field, value);
         this.recompute();
      }

   }

   /**
    * Rejects years outside the limits without touching state; months outside 0 to 11 carry into
    * the year as in setField(2), e.g. month 13 gives year+1 and month 1.
    */
   @Override
   public void setDate(int year, int month, int day) {
      int minYear = this.getMinimumLimit(1);
      int maxYear = this.getMaximumLimit(1);
      if (minYear <= year && maxYear >= year) {
         this.year = year;
         int dayOverflow = 0;
         if (month >= 0 && 11 >= month) {
            this.month = month;
         } else if (month < 0) {
            this.year = this.year - (12 - (month + 1)) / 12;
            this.month = (month % 12 + 12) % 12;
         } else {
            this.year = this.year + month / 12;
            this.month = month % 12;
         }

         int daysInMonth = this.getActualMaximum(this.year, this.month);
         if (1 <= day && daysInMonth >= day) {
            this.dayOfMonth = day;
         } else if (day < 1) {
            this.dayOfMonth = 1;
            dayOverflow = day - 1;
         } else {
            this.dayOfMonth = daysInMonth;
            dayOverflow = day - daysInMonth;
         }

         this.normalize();
         // The overflow is added only after normalize() and only when nonzero, so in-range dates
         // never call recompute().
         if (dayOverflow != 0) {
            this.calendar.add(5, dayOverflow);
            this.recompute();
         }

      } else {
         StringBuilder message = new StringBuilder();
         message.append(FIELD_NAMES[1]);
         message.append("=");
         message.append(year);
         message.append(" is out of feasible range. [Min: ");
         message.append(minYear);
         message.append(" , Max: ");
         message.append(maxYear);
         message.append("]");
         throw new IllegalArgumentException(message.toString());
      }
   }

   /**
    * Upper bound used by setField: fields 5, 6 and 8 come from getMaximum() and getMinimum(year),
    * 3 and 4 from a scratch instance at the end of the year or month, others from the backing
    * calendar.
    */
   public int getActualMaximum(int field) {
      if (field != 3) {
         if (field != 4) {
            if (field != 5) {
               if (field != 6) {
                  if (field != 8) {
                     return this.calendar.getActualMaximum(field);
                  } else {
                     int days = this.getMaximum();
                     // Counts the seven-day blocks in the month, matching getField(8): 28 days
                     // give 4, 29 to 31 give 5.
                     return 1 <= days && 7 >= days ? 1 : (8 <= days && 14 >= days ? 2 : (15 <= days && 21 >= days ? 3 : (22 <= days && 28 >= days ? 4 : 5)));
                  }
               } else {
                  return this.getMinimum(this.year);
               }
            } else {
               return this.getMaximum();
            }
         } else {
            BaseCalendar monthEnd = CalendarFactory.create(this.getType());
            monthEnd.setDate(this.year, this.month, this.getMaximum());
            return monthEnd.getWeeksInMonth();
         }
      } else {
         BaseCalendar yearEnd = CalendarFactory.create(this.getType());
         yearEnd.setDate(this.year, this.month, this.dayOfMonth);
         // The scratch copy is moved through setField(6) to the index getMinimum(year) returns
         // before its getWeeksInYear() is read.
         yearEnd.setField(6, this.getMinimum(this.year));
         return yearEnd.getWeeksInYear();
      }
   }

   public int getMaximumLimit(int field) {
      Integer limit = this.getMaximumOverrides().get(field);
      // An override entry wins; a missing entry falls back to the backing calendar's fixed
      // maximum.
      return limit != null ? limit.intValue() : this.calendar.getMaximum(field);
   }

   public int getMinimumLimit(int field) {
      Integer limit = this.getMinimumOverrides().get(field);
      // Same lookup as getMaximumLimit, against the minimum overrides.
      return limit != null ? limit.intValue() : this.calendar.getMinimum(field);
   }

   @Override
   public void addField(int field, int amount) {
      // Each add is a set of current value plus amount, so it gets setField's clamping and carry;
      // amount 0 does nothing.
      if (amount != 0) {
         this.setField(field, this.getField(field) + amount);
      }
   }

   @Override
   public int getField(int field) {
      int result;
      // Fields 1, 2 and 5 come from the stored date, 0 and 7 from BaseCalendar, 3, 4 and 6 from
      // helper methods, and any other field from the backing calendar.
      switch(field) {
      case 0:
         result = super.getField(0);
         break;
      case 1:
         result = this.year;
         break;
      case 2:
         result = this.month;
         break;
      case 3:
         result = this.getWeeksInYear();
         break;
      case 4:
         result = this.getWeeksInMonth();
         break;
      case 5:
         result = this.dayOfMonth;
         break;
      case 6:
         result = this.getDaysInMonth();
         break;
      case 7:
         result = super.getField(7);
         break;
      case 8:
         // week of month counted in blocks of seven days from the 1st
         int day = this.dayOfMonth;
         // e.g. day 15 is block 3, and days 29 to 31 all fall in block 5.
         if (1 <= day && 7 >= day) {
            result = 1;
         } else if (8 <= day && 14 >= day) {
            result = 2;
         } else if (15 <= day && 21 >= day) {
            result = 3;
         } else if (22 <= day && 28 >= day) {
            result = 4;
         } else {
            result = 5;
         }
         break;
      default:
         result = this.calendar.get(field);
      }

      return result;
   }
}
