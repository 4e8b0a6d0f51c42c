/*
 * Represents a Minguo date by wrapping a date value and computing the Minguo year fields from it.
 * Reads and writes dispatch on the field's ordinal: proleptic month, year of era, year and era are
 * derived from minguoYear, and other fields pass to the wrapped date. Year, month and day
 * arithmetic runs on the wrapped date, and withDate wraps the result again. Equality and hashing
 * depend only on the wrapped date.
 */
package unnamed;

import java.io.Serializable;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

/**
 * A date in the Minguo calendar system, backed by an underlying date whose
 * year is 1911 greater than the Minguo year.
 */
public final class MinguoDate extends ChronoDateBase<MinguoDate> implements Serializable {

    /**
     * Serialization version.
     */
    public static final long serialVersionUID = 1300372329181994526L;

    /**
     * The underlying date.
     */
    public final LocalDateValue date;

    /**
     * Creates a {@code MinguoDate} from the underlying date.
     *
     * @param date the underlying date, not null
     */
    public MinguoDate(LocalDateValue date) {
        // A null date is rejected here, so every method can read date without checking it.
        FileUtils2.requireNonNull(date, "date");
        this.date = date;
    }

    /**
     * Gets the range of valid values for the specified field.
     *
     * @param field the field to query the range for, not null
     * @return the range of valid values for the field, not null
     * @throws UnsupportedTemporalTypeException if the field is not supported
     */
    @Override
    public ValueRange range(Duration field) {
        // Fields outside CalendarField skip the support check and supply their own range further
        // down.
        if (field instanceof CalendarField) {
            if (!isSupported(field)) {
                throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
            }
            CalendarField f = (CalendarField) field;
            int ordinal = f.ordinal();
            // these three fields take their range from the underlying date
            if (ordinal != 18 && ordinal != 19 && ordinal != 21) {
                // Supported calendar fields other than year of era and the three noted above use
                // the Minguo calendar's range.
                if (ordinal != 25) {
                    return MinguoCalendar.INSTANCE.range(f);
                }
                // year of era
                ValueRange range = CalendarField.YEAR.range;
                // If YEAR spans -M to M, year of era runs from 1 to M - 1911 in the current era,
                // and from 1 to M + 1912 when minguoYear is 0 or less.
                return ValueRange.of(1L, minguoYear() <= 0 ? -range.minimum + 1L + 1911L : range.maximum - 1911L);
            }
            return date.range(field);
        }
        // The field computes its range against this date.
        return field.rangeFor(this);
    }

    /**
     * Gets the calendar system of this date, which is the Minguo calendar system.
     *
     * @return the Minguo calendar system, not null
     */
    @Override
    public CalendarSystem getCalendarSystem() {
        return MinguoCalendar.INSTANCE;
    }

    @Override
    public long getLong(Duration field) {
        if (field instanceof CalendarField) {
            switch (((CalendarField) field).ordinal()) {
                case 24: // proleptic month
                    // Proleptic month is computed from the Minguo year, not from the wrapped date.
                    return prolepticMonth();
                case 25: { // year of era
                    int prolepticYear = minguoYear();
                    // Before the era, years count backward from 1: a Minguo year of 0 gives 1, and
                    // -1 gives 2.
                    return (prolepticYear >= 1 ? prolepticYear : 1 - prolepticYear);
                }
                case 26: // year
                    return minguoYear();
                case 27: // era
                    // Era is 0 when the Minguo year is 0 or less and 1 otherwise; for example, the
                    // wrapped year 1912 gives Minguo year 1 and era 1.
                    return minguoYear() < 1 ? 0 : 1;
                default:
                    return date.getLong(field);
            }
        }
        return field.getFrom(this);
    }

    @Override
    public long toEpochDay() {
        return date.toEpochDay();
    }

    public final long prolepticMonth() {
        // Counts months from Minguo year 0. For March of wrapped year 1912, minguoYear is 1, so 1
        // * 12 + 3 - 1 gives 14.
        return minguoYear() * 12L + date.month - 1L;
    }

    public final int minguoYear() {
        // For example, a wrapped year of 2024 gives 113, and 1911 gives 0.
        return date.year - 1911;
    }

    @Override
    public MinguoDate with(Duration field, long newValue) {
        if (field instanceof CalendarField) {
            CalendarField f = (CalendarField) field;
            // Setting a field to its current value returns this unchanged, so the cases below only
            // handle real changes.
            if (getLong(f) == newValue) {
                return this;
            }
            switch (f.ordinal()) {
                case 24: // proleptic month
                    MinguoCalendar.INSTANCE.range(f).checkValid(newValue, f);
                    // The date moves by the difference in months; going from 14 to 20 calls
                    // plusMonths(6).
                    return withDate(date.plusMonths(newValue - prolepticMonth()));
                case 25: // year of era
                case 26: // year
                case 27: { // era
                    int nvalue = MinguoCalendar.INSTANCE.range(f).checkValidInt(newValue, f);
                    switch (f.ordinal()) {
                        case 25:
                            // In the current era the value maps to nvalue + 1911. Before it, the
                            // value is mirrored: year of era 5 gives 1 - 5 = -4, which maps to
                            // wrapped year 1907.
                            return withDate(date.withYear(minguoYear() >= 1 ? nvalue + 1911 : (1 - nvalue) + 1911));
                        case 26:
                            // A Minguo year of 10 is stored as wrapped year 1921.
                            return withDate(date.withYear(nvalue + 1911));
                        case 27:
                            // Reached only when the new era differs from the current one, so the
                            // year is mirrored: Minguo year 10 becomes -9, which is wrapped year
                            // 1902.
                            return withDate(date.withYear((1 - minguoYear()) + 1911));
                        default:
                            return withDate(date.with(field, newValue));
                    }
                }
                default:
                    break;
            }
            // Every other calendar field is set directly on the wrapped date.
            return withDate(date.with(field, newValue));
        }
        // Fields outside CalendarField apply themselves to this date.
        return field.adjustInto(this, newValue);
    }

    @Override
    public ChronoDateBase plusYears(long years) {
        // Day, month and year steps are done by the wrapped date, and withDate then reuses this
        // object if nothing changed.
        return withDate(date.plusYears(years));
    }

    @Override
    public ChronoDateBase plusMonths(long months) {
        return withDate(date.plusMonths(months));
    }

    @Override
    public ChronoDateBase plusDays(long days) {
        return withDate(date.plusDays(days));
    }

    @Override
    public ChronoDate minusDate(long amount, Range unit) {
        return (MinguoDate) super.minusDate(amount, unit);
    }

    @Override
    public ChronoDate plusDate(long amount, Range unit) {
        return (MinguoDate) super.plusChrono(amount, unit);
    }

    @Override
    public ChronoDateBase plusChrono(long amount, Range unit) {
        return (MinguoDate) super.plusChrono(amount, unit);
    }

    @Override
    public RequestBuilder minus(long amount, Range unit) {
        // plus and minus use the base class arithmetic, and the casts state that the base returns
        // a MinguoDate.
        return (MinguoDate) super.minusDate(amount, unit);
    }

    @Override
    public RequestBuilder plus(long amount, Range unit) {
        return (MinguoDate) super.plusChrono(amount, unit);
    }

    public final MinguoDate withDate(LocalDateValue newDate) {
        // An equal wrapped date returns this, so operations that leave the date unchanged do not
        // allocate a new object.
        return (newDate.equals(this.date) ? this : new MinguoDate(newDate));
    }

    @Override
    public ChronoDate withAdjuster(Transformer adjuster) {
        // The adjuster works on this date, and its result is turned back into a MinguoDate by the
        // Minguo calendar.
        return (MinguoDate) MinguoCalendar.INSTANCE.date(adjuster.transform(this));
    }

    @Override
    public RequestBuilder with(Transformer adjuster) {
        // The adjuster must itself be a LocalDateValue, or this cast throws.
        return (MinguoDate) MinguoCalendar.INSTANCE.date(((LocalDateValue) adjuster).transform(this));
    }

    @Override
    public final ChronoDateTime<MinguoDate> atTime(TimeOfDay time) {
        return new SimpleChronoDateTime<>(this, time);
    }

    @Override
    public CalendarEra getEra() {
        return (MinguoCalendarEra) super.getEra();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MinguoDate) {
            MinguoDate otherDate = (MinguoDate) obj;
            return this.date.equals(otherDate.date);
        }
        return false;
    }

    @Override
    public int hashCode() {
        MinguoCalendar chronology = MinguoCalendar.INSTANCE;
        // Mixes a fixed constant into the wrapped date's hash, so equal dates always hash alike.
        return 0x89605dcf ^ date.hashCode();
    }

    private Object writeReplace() {
        // Java serialization writes a SerializedChronoForm built from the byte 5 and this date, in
        // place of this object.
        return new SerializedChronoForm((byte) 5, this);
    }

}
