/*
 * Streams objects as JSON through Android's JsonWriter, acting as both the field writer and the
 * value writer handed to pluggable encoders. Field adds write a name and then route the value
 * through encodeValue. That method handles nulls, numbers, arrays, collections and string-keyed
 * maps itself; for other values it tries an object encoder, a value encoder, enum naming and
 * finally the fallback encoder, in that order. Before any write, endParentIfOpen closes and
 * retires a pending nested context, and a retired context throws if it is used again.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;

public final class JsonWriter2 implements FieldWriter, ValueWriter {

    /**
     * A pending nested context whose JSON object is still open; endParentIfOpen closes it before
     * this context writes anything.
     */
    public JsonWriter2 parent = null;
    /**
     * Cleared when this context is closed on another's behalf; after that, every write through it
     * throws IllegalStateException.
     */
    public boolean active = true;
    public final JsonWriter writer;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    /**
     * When true, add(String, Object) drops a null-valued field entirely, name included. When
     * false, it writes the name followed by JSON null.
     */
    public final boolean ignoreNulls;

    public JsonWriter2(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder, boolean ignoreNullValues) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNullValues;
    }

    @Override
    public JsonWriter2 add(String name, Object object) throws IOException {
        // The null check comes before the name is written, so an ignored field leaves no trace.
        // Non-null values are always encoded as full values, never inline.
        if (this.ignoreNulls) {
            if (object == null) {
                return this;
            }
            endParentIfOpen();
            this.writer.name(name);
            return encodeValue(object, false);
        }
        endParentIfOpen();
        this.writer.name(name);
        if (object == null) {
            this.writer.nullValue();
            return this;
        }
        return encodeValue(object, false);
    }

    @Override
    public FieldWriter add(String name, long value) throws IOException {
        endParentIfOpen();
        this.writer.name(name);
        // By this point the first call has already closed any nested context, so this call only
        // re-checks that this context is still active.
        endParentIfOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public FieldWriter add(String name, int value) throws IOException {
        endParentIfOpen();
        this.writer.name(name);
        endParentIfOpen();
        // The int is widened to long, a numeric type that JsonWriter writes directly.
        this.writer.value((long) value);
        return this;
    }

    @Override
    public ValueWriter value(String value) throws IOException {
        endParentIfOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public ValueWriter value(boolean value) throws IOException {
        endParentIfOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public FieldWriter add(String name, boolean value) throws IOException {
        endParentIfOpen();
        this.writer.name(name);
        endParentIfOpen();
        this.writer.value(value);
        return this;
    }

    /**
     * Writes one value at the current position. With inline true, object and fallback encoders
     * write their fields into the JSON object already open, without their own braces. Null,
     * arrays, collections, Date, Enum and Number values cannot be inlined and reach the
     * EncodingException at the end.
     */
    public JsonWriter2 encodeValue(Object obj, boolean inline) throws IOException {
        if (!inline || !(obj == null || obj.getClass().isArray() || (obj instanceof Collection) || (obj instanceof Date) || (obj instanceof Enum) || (obj instanceof Number))) {
            if (obj == null) {
                this.writer.nullValue();
                return this;
            } else if (obj instanceof Number) {
                this.writer.value((Number) obj);
                return this;
            } else if (obj.getClass().isArray()) {
                if (obj instanceof byte[]) {
                    // A byte array becomes one Base64 string rather than a JSON array. Flag 2 is
                    // Base64.NO_WRAP, so the string contains no line breaks.
                    String binaryData = Base64.encodeToString((byte[]) obj, 2);
                    endParentIfOpen();
                    this.writer.value(binaryData);
                    return this;
                } else {
                    // Primitive arrays are written element by element. Number[] and other object
                    // arrays recurse, so each element goes through the full dispatch; for example,
                    // new Object[]{1, null} yields [1,null].
                    this.writer.beginArray();
                    if (obj instanceof int[]) {
                        for (int number : (int[]) obj) {
                            this.writer.value((long) number);
                        }
                    } else if (obj instanceof long[]) {
                        for (long number : (long[]) obj) {
                            endParentIfOpen();
                            this.writer.value(number);
                        }
                    } else if (obj instanceof double[]) {
                        for (double number : (double[]) obj) {
                            this.writer.value(number);
                        }
                    } else if (obj instanceof boolean[]) {
                        for (boolean value : (boolean[]) obj) {
                            this.writer.value(value);
                        }
                    } else if (obj instanceof Number[]) {
                        for (Number number : (Number[]) obj) {
                            encodeValue(number, false);
                        }
                    } else {
                        for (Object element : (Object[]) obj) {
                            encodeValue(element, false);
                        }
                    }
                    this.writer.endArray();
                    return this;
                }
            } else if (obj instanceof Collection) {
                this.writer.beginArray();
                for (Object element : (Collection) obj) {
                    encodeValue(element, false);
                }
                this.writer.endArray();
                return this;
            } else if (obj instanceof Map) {
                this.writer.beginObject();
                // Each entry goes through add, so map values follow the ignoreNulls rule. A key
                // that is not a String fails the cast and is reported as an EncodingException
                // naming the key and its class.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    Object key = entry.getKey();
                    try {
                        add((String) key, entry.getValue());
                    } catch (ClassCastException e) {
                        throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
                    }
                }
                this.writer.endObject();
                return this;
            } else {
                // Both encoder lookups use the exact runtime class, so a subclass of a registered
                // type does not pick up its parent's encoder.
                BaseEncoder objectEncoder = this.objectEncoders.get(obj.getClass());
                if (objectEncoder != null) {
                    if (!inline) {
                        this.writer.beginObject();
                    }
                    objectEncoder.encode(obj, this);
                    if (!inline) {
                        this.writer.endObject();
                    }
                    return this;
                }
                BaseEncoder valueEncoder = this.valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    valueEncoder.encode(obj, this);
                    return this;
                } else if (obj instanceof Enum) {
                    // An enum with no value encoder is written as its constant's name.
                    String name = ((Enum) obj).name();
                    endParentIfOpen();
                    this.writer.value(name);
                    return this;
                } else {
                    // Anything left over goes to the fallback encoder, wrapped in braces unless
                    // inline.
                    ObjectEncoder<Object> fallback = this.fallbackEncoder;
                    if (!inline) {
                        this.writer.beginObject();
                    }
                    fallback.encode(obj, this);
                    if (!inline) {
                        this.writer.endObject();
                    }
                    return this;
                }
            }
        } else {
            throw new EncodingException(String.format("%s cannot be encoded inline", new Object[]{obj == null ? null : obj.getClass()}));
        }
    }

    /**
     * Must run before each write. It first recurses so that deeper nested contexts close before
     * their parents, then retires and detaches the nested context and writes one endObject for it.
     * This keeps a stale nested context from later appending into this object.
     */
    public final void endParentIfOpen() throws IOException {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        } else if (this.parent != null) {
            this.parent.endParentIfOpen();
            this.parent.active = false;
            this.parent = null;
            this.writer.endObject();
        }
    }
}
