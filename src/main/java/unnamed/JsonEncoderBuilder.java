/*
 * Holds the type-to-encoder registry for a JSON encoder. It has separate maps of object encoders
 * and value encoders keyed by class, a fallback encoder for unregistered types, and a flag for
 * skipping null values. The constructor registers value encoders for String, Boolean and Date and
 * removes any object encoder for those classes, so those three types are handled only as values.
 * Dates are written as UTC timestamps with millisecond precision.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class JsonEncoderBuilder implements SelfBounded<JsonEncoderBuilder> {
    public static final ObjectEncoder<Object> defaultFallbackEncoder = FallbackEncoders.INSTANCE;
    public static final ValueEncoder<String> stringEncoder = (s, serializer) -> serializer.name(s);
    public static final ValueEncoder<Boolean> booleanEncoder = (b, serializer) -> serializer.value(b);
    public static final Rfc3339DateEncoder dateEncoder = new Rfc3339DateEncoder();
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    public ObjectEncoder<Object> fallbackEncoder = defaultFallbackEncoder;
    public boolean ignoreNullValues = false;

    public JsonEncoderBuilder() {
        this.valueEncoders.put(String.class, stringEncoder);
        // Removing from objectEncoders after each put keeps a class out of both maps at once; on a
        // fresh builder the removals find nothing.
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, booleanEncoder);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, dateEncoder);
        this.objectEncoders.remove(Date.class);
    }

    /**
     * Always throws, with a message built from obj's canonical class name, so obj must be
     * non-null.
     */
    public static void throwMissingEncoder(Object obj) throws IOException {
        throw new EncodingException(StringUtils2.newBuilder("Couldn't find encoder for type ").append(obj.getClass().getCanonicalName()).toString());
    }

    /**
     * Formats a Date as year-month-day, a literal T, hours:minutes:seconds.milliseconds and a
     * literal Z.
     */
    public static final class Rfc3339DateEncoder implements ValueEncoder {
        /**
         * Locale.US keeps the digits and separators fixed whatever the device locale is.
         */
        public static final DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            // Without the UTC time zone, the literal Z in the pattern would be attached to local
            // clock time.
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        private Rfc3339DateEncoder() {
        }

        /**
         * o must be a Date and o1 a ValueSerializer; any other type fails its cast with
         * ClassCastException.
         */
        @Override
        public void encode(Object o, Object o1) throws IOException {
            Date date = (Date) o;
            ((ValueSerializer) o1).name(isoFormat.format(date));
        }
    }
}
