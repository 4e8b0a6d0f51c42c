/*
 * Identifies a month of one calendar type by year and month, and adds a list position and a
 * divider flag. Equality, hashing and toString use all five fields, so holders that differ only in
 * position or divider are not equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MonthDataHolder {
   // Bits of defaultsMask mark the trailing arguments that fall back to their defaults
   public MonthDataHolder(CalendarType calendarType, int year, int month, int listPosition, boolean hasDivider, int defaultsMask) {
      // Bit 8 sets listPosition to -1 and bit 16 forces hasDivider to true. With mask 24 both
      // apply, and the values passed in are ignored.
      if ((defaultsMask & 8) != 0) {
         listPosition = -1;
      }

      if ((defaultsMask & 16) != 0) {
         hasDivider = true;
      }

      // The null check runs after the defaults, so a null calendarType throws whatever the mask
      // is.
      if (calendarType == null) {
         Intrinsics.checkNotNullParameter(null, "calendarType");
         throw null;
      }

      this.calendarType = calendarType;
      this.year = year;
      this.month = month;
      this.listPosition = listPosition;
      this.hasDivider = hasDivider;
   }

   public final int totalMonths() {
      // Turns year and month into one month count so months compare as a single number; year 2020,
      // month 3 gives 24243.
      return this.year * 12 + this.month;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof MonthDataHolder) {
            MonthDataHolder holder = (MonthDataHolder)other;
            if (Intrinsics.areEqual(this.calendarType, holder.calendarType) && this.year == holder.year && this.month == holder.month && this.listPosition == holder.listPosition && this.hasDivider == holder.hasDivider) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      CalendarType calendarType = this.calendarType;
      // Folds the type hash, year, month and position with multiplier 31, then adds 1 when the
      // divider flag is set.
      int result = ((((calendarType != null ? calendarType.hashCode() : 0) * 31 + this.year) * 31 + this.month) * 31 + this.listPosition) * 31;
      return result + (this.hasDivider ? 1 : 0);
   }

   @Override
   public String toString() {
      return "MonthDataHolder(calendarType=" + this.calendarType + ", year=" + this.year + ", month=" + this.month + ", listPosition=" + this.listPosition + ", hasDivider=" + this.hasDivider + ")";
   }

   public final CalendarType calendarType;
   public final int year;
   public final int month;
   /**
    * These two fields can change after construction, and any change also changes equals and
    * hashCode.
    */
   public int listPosition;
   public boolean hasDivider;
}
