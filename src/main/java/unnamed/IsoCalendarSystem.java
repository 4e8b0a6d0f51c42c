package unnamed;

import java.io.Serializable;

import org.threeten.bp.DateTimeException;

public final class IsoCalendarSystem  extends BaseChronology implements Serializable  {

    /**
     * Serialization version.
     */
    public static final long serialVersionUID = -1440403870442975015L;

    /**
     * Singleton instance of the ISO chronology.
     */
    public static final IsoCalendarSystem INSTANCE = new IsoCalendarSystem();

    /**
     * Deserialization hands back the shared INSTANCE, so a deserialized copy is replaced by the
     * singleton.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    /**
     * Gets the ID of the chronology - 'iso8601'.
     */
    @Override
    public String getId() {
        return "iso8601";
    }

    /**
     * Gets the calendar type of the underlying calendar system - 'ISO'.
     */
    @Override
    public String getCalendarType() {
        return "ISO";
    }

    /**
     * Obtains an ISO local date from another date-time object.
     */
    @Override
    public ChronoDateValue date(ChainableBuilder temporal) {
        return LocalDateValue.from(temporal);
    }

    /**
     * Obtains an ISO local date-time from another date-time object.
     */
    @Override
    public ChronoDateTimeValue localDateTime(ChainableBuilder temporal) {
        return LocalDateTimeValue.from(temporal);
    }

    /**
     * Obtains an ISO zoned date-time from an instant and a zone.
     */
    @Override
    public ChronoZonedValue zonedDateTime(InstantValue instant, ZoneRegion zone) {
        // Both arguments are checked for null before conversion.
        Checks.requireNonNull(instant, "instant");
        Checks.requireNonNull(zone, "zone");
        return ZonedDateTimeValue.ofInstant(instant.seconds, instant.nanos, zone);
    }

    /**
     * Checks if the specified year is a leap year: every fourth year,
     * except centuries that are not divisible by 400.
     */
    public boolean isLeapYear(long prolepticYear) {
        // & 3 tests divisibility by 4 and stays right for negative proleptic years: years 0 and -4
        // are leap, 1900 is not, 2000 is.
        return ((prolepticYear & 3) == 0) && ((prolepticYear % 100) != 0 || (prolepticYear % 400) == 0);
    }

    @Override
    public EraValue eraOf(int eraValue) {
        // Era values map 0 to BCE and 1 to CE; any other value throws DateTimeException.
        switch (eraValue) {
            case 0:
                return IsoEraValue.BCE;
            case 1:
                return IsoEraValue.CE;
            default:
                throw new DateTimeException(StringUtils2.concat("Invalid era: ", eraValue));
        }
    }

}
