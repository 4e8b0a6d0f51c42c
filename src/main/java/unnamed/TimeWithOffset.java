/*
 * Immutable value pairing a TimeOfDay with a UtcOffset. Field reads and writes branch on
 * CalendarField: OFFSET_SECONDS maps to the offset and other calendar fields go to the time, while
 * any other Duration acts on this object through its own methods. Changes go through create, which
 * returns this instance when nothing changed. Serialization passes through a SerialProxy tagged
 * 66, and read rebuilds an instance from a DataInput.
 */
package unnamed;

import java.io.DataInput;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

public final class TimeWithOffset extends AbstractTemporalAccessor implements RequestBuilder, Transformer, Comparable, Serializable {
    public static final long serialVersionUID = 7264499704384272492L;
    public final TimeOfDay time;
    public final UtcOffset offset;

    static {
        TimeOfDay minTime = TimeOfDay.MIN;
        UtcOffset minOffset = UtcOffset.MIN;
        new TimeWithOffset(minTime, minOffset);
        TimeOfDay maxTime = TimeOfDay.MAX;
        UtcOffset maxOffset = UtcOffset.MAX;
        new TimeWithOffset(maxTime, maxOffset);
    }

    /**
     * Both parts are required; a null time or offset is rejected by
     * ComponentChecks.requireNonNull.
     */
    public TimeWithOffset(TimeOfDay time, UtcOffset offset) {
        ComponentChecks.requireNonNull((Object) time, "time");
        this.time = time;
        ComponentChecks.requireNonNull((Object) offset, "offset");
        this.offset = offset;
    }

    /**
     * Direct deserialization is rejected, so instances have to come back through the proxy that
     * writeReplace puts in their place.
     */
    private Object readResolve() throws ObjectStreamException {
        throw new InvalidObjectException("Deserialization via serialization delegate");
    }

    private Object writeReplace() {
        return new SerialProxy((byte) 66, this);
    }

    /**
     * Reads the time first and then the offset, so the stream has to hold them in that order.
     */
    public static TimeWithOffset read(DataInput in) throws IOException {
        TimeOfDay time = TimeOfDay.readExternal(in);
        UtcOffset offset = UtcOffset.readExternal(in);
        return new TimeWithOffset(time, offset);
    }

    @Override
    public boolean hasValue(Duration transformer) {
        // For CalendarField, every time-based field and OFFSET_SECONDS are supported, so date
        // fields give false. Other field types decide through isSupportedBy, and null gives false.
        if (transformer instanceof CalendarField) {
            return transformer.isTimeBased() || transformer == CalendarField.OFFSET_SECONDS;
        }
        return transformer != null && transformer.isSupportedBy(this);
    }

    @Override
    public int getInt(Duration transformer) {
        return super.getInt(transformer);
    }

    @Override
    public long getLong(Duration transformer) {
        // OFFSET_SECONDS returns the offset in seconds, so an offset of two hours gives 7200.
        // Other calendar fields are read from the time, and non-calendar fields read themselves
        // through getFrom.
        if (transformer instanceof CalendarField) {
            if (transformer == CalendarField.OFFSET_SECONDS) {
                return this.offset.totalSeconds;
            }
            return this.time.getLong(transformer);
        }
        return transformer.getFrom(this);
    }

    @Override
    public ValueRange query(Duration transformer) {
        if (transformer instanceof CalendarField) {
            if (transformer == CalendarField.OFFSET_SECONDS) {
                return transformer.range();
            }
            return this.time.query(transformer);
        }
        return transformer.rangeRefinedBy(this);
    }

    @Override
    public <R> R runInTransaction(Transformer2<R> query) {
        // Queries are matched by identity. Precision answers nanoseconds, offset and zone both
        // answer the offset, and local time answers the time. Chronology, local date and zone id
        // answer null because no date or region is held. Any other query goes to the superclass.
        if (query == QueryConstants.PRECISION) {
            return (R) UnitKind.NANOS;
        }
        if (query == QueryConstants.OFFSET || query == QueryConstants.ZONE) {
            return (R) this.offset;
        }
        if (query == QueryConstants.LOCAL_TIME) {
            return (R) this.time;
        }
        if (query == QueryConstants.CHRONOLOGY || query == QueryConstants.LOCAL_DATE || query == QueryConstants.ZONE_ID) {
            return null;
        }
        return super.runInTransaction(query);
    }

    /**
     * Copies this value onto another builder by setting its nano-of-day first and then its offset
     * seconds.
     */
    @Override
    public RequestBuilder transform(RequestBuilder adjuster) {
        return adjuster
                .withDeadline(CalendarField.NANO_OF_DAY, this.time.toNanoOfDay())
                .withDeadline(CalendarField.OFFSET_SECONDS, this.offset.totalSeconds);
    }

    @Override
    public RequestBuilder withAdjuster(Transformer adjuster) {
        // A TimeOfDay or a UtcOffset replaces only that part, and a TimeWithOffset replaces the
        // whole value. Any other adjuster transforms this instance, and its result is cast to
        // TimeWithOffset.
        return adjuster instanceof TimeOfDay ? create((TimeOfDay) adjuster, this.offset)
                : adjuster instanceof UtcOffset ? create(this.time, (UtcOffset) adjuster)
                : adjuster instanceof TimeWithOffset ? (TimeWithOffset) adjuster
                : (TimeWithOffset) adjuster.transform(this);
    }

    @Override
    public RequestBuilder withDeadline(Duration field, long newValue) {
        if (field instanceof CalendarField) {
            if (field == CalendarField.OFFSET_SECONDS) {
                CalendarField calendarField = (CalendarField) field;
                // The field's range checks the offset seconds before the UtcOffset is built. Other
                // calendar fields are set on the time and the offset is kept.
                return create(this.time, UtcOffset.ofTotalSeconds(calendarField.range.a(newValue, calendarField)));
            }
            return create(this.time.withDeadline(field, newValue), this.offset);
        }
        return field.adjustInto(this, newValue);
    }

    @Override
    public TimeWithOffset withSpan(long amountToAdd, Range unit) {
        if (unit instanceof UnitKind) {
            return create(this.time.withSpan(amountToAdd, unit), this.offset);
        }
        return unit.addTo(this, amountToAdd);
    }

    @Override
    public RequestBuilder withRange(long amountToSubtract, Range unit) {
        // Long.MIN_VALUE cannot be negated, so subtracting it becomes adding Long.MAX_VALUE and
        // then adding 1.
        return (amountToSubtract == Long.MIN_VALUE
                ? withSpan(Long.MAX_VALUE, unit).withSpan(1, unit)
                : withSpan(-amountToSubtract, unit));
    }

    /**
     * Returns this when the time is the same instance and the offset is equal, so a change that
     * alters nothing allocates no new object.
     */
    public final TimeWithOffset create(TimeOfDay time, UtcOffset offset) {
        if (this.time == time && this.offset.equals(offset)) {
            return this;
        }
        return new TimeWithOffset(time, offset);
    }

    @Override
    public int compareTo(Object other) {
        TimeWithOffset timeWithOffset2 = (TimeWithOffset) other;
        int returnValue;
        // With the same offset, the times are compared directly. With different offsets, the
        // offset is subtracted from nano-of-day to get a UTC-based position, so 10:00+02:00 and
        // 09:00+01:00 both map to 08:00. The tie is then broken by local time, putting 09:00+01:00
        // first, so that compareTo gives 0 only for equal values.
        if (this.offset.equals(timeWithOffset2.offset)) {
            returnValue = this.time.compareTo(timeWithOffset2.time);
        } else {
            long nanos1 = this.time.toNanoOfDay()
                    - ((long) offset.totalSeconds * 1_000_000_000L);
            long nanos2 = timeWithOffset2.time.toNanoOfDay()
                    - ((long) timeWithOffset2.offset.totalSeconds * 1_000_000_000L);
            returnValue = ComponentChecks.compareLongs(nanos1, nanos2);
            if (returnValue == 0) {
                returnValue = this.time.compareTo(timeWithOffset2.time);
            }
        }
        return returnValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TimeWithOffset) {
            TimeWithOffset other = (TimeWithOffset) obj;
            return (this.time.equals(other.time)
                    && this.offset.equals(other.offset));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the time's hash with the offset seconds; equal values share both parts and so get
        // the same hash.
        return this.time.hashCode() ^ this.offset.totalSeconds;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The time text is followed directly by the offset id, with no separator.
        sb.append(this.time.toString());
        sb.append(this.offset.id);
        return sb.toString();
    }
}
