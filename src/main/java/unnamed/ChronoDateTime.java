/*
 * Holds shared logic for a zone-less date-time built from a date in some chronology plus a
 * TimeOfDay. Subclasses supply getDate, getTime and the field and unit arithmetic. This class
 * derives epoch seconds, ordering, equality, hashing, queries and the string form from those two
 * parts. Adjustments are routed back through the date's chronology via toDateTime, so results stay
 * in the same calendar system.
 */
package unnamed;

public abstract class ChronoDateTime<D extends ChronoDate>
extends BaseTemporalAmount
implements RequestBuilder, Transformer, Comparable<ChronoDateTime<?>> {
   public long toEpochSecond(UtcOffset offset) {
      FileUtils2.requireNonNull(offset, "offset");
      // Epoch day times 86400, plus the second of day, minus the offset. For example, epoch day 1
      // at 01:00 with an offset of +3600 gives 86400 + 3600 - 3600 = 86400.
      return this.getDate().toEpochDay() * 86400L + this.getTime().toSecondOfDay() - offset.totalSeconds;
   }

   @Override
   public ChronoDateTime<D> withCallback(Transformer transformer) {
      return this.getDate().getChronology().toDateTime(transformer.transform(this));
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      else {
         return other instanceof ChronoDateTime<?>
            ? this.compareTo(((ChronoDateTime)other)) == 0
            : false;
      }
   }

   @Override
   public <R> R query(Transformer2<R> query) {
      // Zone, zone id and offset queries return null because this value carries no zone. Precision
      // is reported as nanoseconds.
      if(query == QueryConstants.CHRONOLOGY) {
         return (R)this.getChronology();
      }
      else if(query == QueryConstants.PRECISION) {
         return (R)UnitKind.NANOS;
      }
      else if(query == QueryConstants.LOCAL_DATE) {
         return (R)LocalDateValue.ofEpochDay(this.getDate().toEpochDay());
      }
      else if(query == QueryConstants.LOCAL_TIME) {
         return (R)this.getTime();
      }
      else {
         return query != QueryConstants.ZONE && query != QueryConstants.ZONE_ID && query != QueryConstants.OFFSET
            ? super.query(query)
            : null;
      }
   }

   @Override
   public int hashCode() {
      // Uses only the date and the time; values equal under compareTo share both, so they hash
      // alike.
      return this.getDate().hashCode() ^ this.getTime().hashCode();
   }

   @Override
   public RequestBuilder transform(RequestBuilder temporal) {
      // Writes this value onto the target as its epoch day and its nano of day.
      return temporal.withDeadline(CalendarField.EPOCH_DAY, this.getDate().toEpochDay()).withDeadline(CalendarField.NANO_OF_DAY, this.getTime().toNanoOfDay());
   }

   @Override
   public String toString() {
      return this.getDate().toString() + "T" + this.getTime().toString();
   }

   @Override
   public int compareTo(ChronoDateTime<?> other) {
      // Orders by date, then time, then chronology. As a result, equals treats the same date and
      // time in two different chronologies as unequal.
      int result = this.getDate().compareTo(other.getDate());
      if(result == 0) {
         result = this.getTime().compareTo(other.getTime());
         if(result == 0) {
            result = this.getChronology().compareTo(other.getChronology());
         }
      }

      return result;
   }

   public CalendarSystem getChronology() {
      return this.getDate().getChronology();
   }

   @Override
   public ChronoDateTime<D> withRange(long amount, Range unit) {
      return this.getDate().getChronology().toDateTime(super.withRange(amount, unit));
   }

   public abstract D getDate();

   public abstract TimeOfDay getTime();

   @Override
   public abstract ChronoDateTime<D> withDeadline(Duration field, long value);

   public abstract ZonedChronoDateTime<D> atZone(Zone zone);

   @Override
   public abstract ChronoDateTime<D> withSpan(long amount, Range unit);
}
