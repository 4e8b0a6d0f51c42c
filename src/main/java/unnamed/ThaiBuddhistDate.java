/*
 * Represents a Thai Buddhist date as a thin view over an ISO date, whose year plus 543 is the
 * Buddhist year. Reads and writes of the proleptic-month, year-of-era, year and era fields are
 * translated to and from ISO values. Other fields, the arithmetic and the epoch day go to the
 * wrapped date. Each change goes through withIsoDate, and equality and hashing depend on the ISO
 * date alone.
 */
package unnamed;

import java.io.Serializable;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public final class ThaiBuddhistDate extends ChronoDateBase<ThaiBuddhistDate> implements Serializable {

    public static final long serialVersionUID = -8722293800195731463L;

    /**
     * The wrapped ISO date; it is final, so every change yields a new instance.
     */
    public final LocalDateValue date;

    public ThaiBuddhistDate(LocalDateValue isoDate) {
        FileUtils2.checkNotNull(isoDate, "date");
        this.date = isoDate;
    }

    private Object writeReplace() {
        return new ChronoSerialProxy((byte) 7, this);
    }

    @Override
    public CalendarSystem getChronology() {
        return ThaiBuddhistChronology.INSTANCE;
    }

    @Override
    public CalendarEra getEra() {
        return (BuddhistEra) super.getEra();
    }

    @Override
    public ThaiBuddhistDate with(Duration field, long newValue) {
        if (!(field instanceof CalendarField)) {
            return field.adjustInto(this, newValue);
        }
        CalendarField calendarField = (CalendarField) field;
        if (getLong(calendarField) == newValue) {
            return this;
        }
        switch (calendarField.ordinal()) {
            case 24:
                ThaiBuddhistChronology.INSTANCE.range(calendarField).checkValidValue(newValue, calendarField);
                // The month count is applied as a delta. If the current count is 7718 and 7720 is
                // requested, the ISO date moves forward 2 months.
                return withIsoDate(this.date.plusMonths(newValue - getProlepticMonth()));
            case 25:
            case 26:
            case 27:
                int nvalue = ThaiBuddhistChronology.INSTANCE.range(calendarField).checkValidIntValue(newValue, calendarField);
                switch (calendarField.ordinal()) {
                    case 25:
                        LocalDateValue localDateValue = this.date;
                        // Before Buddhist year 1 the year-of-era counts backwards, so it is first
                        // turned back into a plain Buddhist year. Either way the ISO year is that
                        // year minus 543; for example, year-of-era 643 in the later era gives ISO
                        // year 100.
                        if (getBuddhistYear() < 1) {
                            nvalue = 1 - nvalue;
                        }
                        return withIsoDate(localDateValue.withYear(nvalue - 543));
                    case 26:
                        return withIsoDate(this.date.withYear(nvalue - 543));
                    case 27:
                        // Switching era mirrors the Buddhist year around 1 while keeping the
                        // year-of-era. Buddhist 643 becomes 1 - 643 = -642, stored as ISO year
                        // -1185, whose year-of-era is again 643.
                        return withIsoDate(this.date.withYear((1 - getBuddhistYear()) - 543));
                }
        }
        return withIsoDate(this.date.with(field, newValue));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThaiBuddhistDate)) {
            return false;
        }
        return this.date.equals(((ThaiBuddhistDate) obj).date);
    }

    @Override
    public int hashCode() {
        ThaiBuddhistChronology chronology = ThaiBuddhistChronology.INSTANCE;
        // XOR with a fixed constant keeps the hash consistent with equals, which compares only the
        // ISO dates.
        return 0x8b59791 ^ this.date.hashCode();
    }

    /**
     * The plus and minus overrides delegate to the base class's unit arithmetic and cast the
     * result back, relying on it to return a ThaiBuddhistDate.
     */
    @Override
    public RequestBuilder plusAmount(long amountToAdd, Range unit) {
        return (ThaiBuddhistDate) super.plusUnit(amountToAdd, unit);
    }

    @Override
    public RequestBuilder minus(long amountToSubtract, Range unit) {
        return (ThaiBuddhistDate) super.minusUnit(amountToSubtract, unit);
    }

    @Override
    public ChronoDateBase plusYears(long years) {
        return withIsoDate(this.date.plusYears(years));
    }

    @Override
    public ChronoDateBase plusMonths(long months) {
        return withIsoDate(this.date.plusMonths(months));
    }

    @Override
    public ChronoDateBase plusDays(long days) {
        return withIsoDate(this.date.plusDays(days));
    }

    public final ThaiBuddhistDate withIsoDate(LocalDateValue isoDate) {
        // Returning this when the date is unchanged avoids an allocation, so a no-op change keeps
        // the same instance.
        return isoDate.equals(this.date) ? this : new ThaiBuddhistDate(isoDate);
    }

    @Override
    public ValueRange range(Duration field) {
        if (!(field instanceof CalendarField)) {
            return field.rangeRefinedBy(this);
        }
        if (isSupported(field)) {
            int i = ((CalendarField) field).ordinal();
            switch (i) {
                case 18:
                case 19:
                case 21:
                    // Ordinals 18, 19 and 21 take their ranges from the wrapped ISO date rather
                    // than from the chronology.
                    return this.date.range(field);
                default:
                    switch (i) {
                        case 25:
                            ValueRange range = CalendarField.YEAR.range;
                            // The year-of-era range depends on the era and is built from the YEAR
                            // field's limits. Before Buddhist year 1 the top is 1 - (minimum +
                            // 543); otherwise it is maximum + 543.
                            return ValueRange.of(1L, getBuddhistYear() <= 0 ? -(range.minimum + 543L) + 1L : 543L + range.maximum);
                        default:
                            return ThaiBuddhistChronology.INSTANCE.range((CalendarField) field);
                    }
            }
        } else {
            throw new UnsupportedTemporalTypeException(StringUtils2.concat("Unsupported field: ", field));
        }
    }

    @Override
    public long getLong(Duration field) {
        if (!(field instanceof CalendarField)) {
            return field.getFrom(this);
        }
        switch (((CalendarField) field).ordinal()) {
            case 24:
                return getProlepticMonth();
            case 25:
                int year = getBuddhistYear();
                if (year < 1) {
                    // Before Buddhist year 1 the year-of-era counts back from 1, so Buddhist 0
                    // reads as 1 and Buddhist -5 reads as 6.
                    return (long) (1 - year);
                }
                return (long) year;
            case 26:
                return (long) getBuddhistYear();
            case 27:
                // The era is 1 from Buddhist year 1 onward and 0 before it.
                return getBuddhistYear() < 1 ? 0 : 1;
            default:
                return this.date.getLong(field);
        }
    }

    public final long getProlepticMonth() {
        // Counts months from month 1 of Buddhist year 0. ISO year 100, month 3 is Buddhist year
        // 643, which gives 643 * 12 + 3 - 1 = 7718.
        return (((long) getBuddhistYear()) * 12) + ((long) this.date.month) + -1;
    }

    public final int getBuddhistYear() {
        return this.date.year + 543;
    }

    @Override
    public long getEpochDay() {
        return this.date.getEpochDay();
    }

    @Override
    public CalendarDate withAdjuster(Transformer adjuster) {
        // The adjuster's result is converted back into this calendar by
        // ThaiBuddhistChronology.date before the cast.
        return (ThaiBuddhistDate) ThaiBuddhistChronology.INSTANCE.date(adjuster.transform(this));
    }

    @Override
    public RequestBuilder adjust(Transformer adjuster) {
        // Unlike withAdjuster, this requires the adjuster itself to be a LocalDateValue; any other
        // adjuster makes the cast throw ClassCastException.
        return (ThaiBuddhistDate) ThaiBuddhistChronology.INSTANCE.date(((LocalDateValue) adjuster).transform(this));
    }

    @Override
    public ChronoDateBase plusUnit(long amountToAdd, Range unit) {
        return (ThaiBuddhistDate) super.plusUnit(amountToAdd, unit);
    }

    @Override
    public CalendarDate plus(long amountToAdd, Range unit) {
        return (ThaiBuddhistDate) super.plusUnit(amountToAdd, unit);
    }

    @Override
    public CalendarDate minusUnit(long amountToSubtract, Range unit) {
        return (ThaiBuddhistDate) super.minusUnit(amountToSubtract, unit);
    }

    @Override
    public final ChronoDateTime<ThaiBuddhistDate> atTime(TimeOfDay localTime) {
        // Pairs this date with a time of day without converting it to ISO.
        return new DateAndTime<>(this, localTime);
    }
}
