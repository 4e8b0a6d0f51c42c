// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** Gson instances and a small builder for the JSON the server answers with. */
public final class Json {
    /** Writes answers; keeps nulls, as the real API (Django REST framework) does. */
    public static final Gson OUT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Reads seed rows: snake_case keys in seed.json map to camelCase Java fields. */
    public static final Gson SEED = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private Json() {
    }

    /** {@code obj("a", 1, "b", "x")} → {"a": 1, "b": "x"}; values go through Gson. */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], tree(keysAndValues[i + 1]));
        }
        return o;
    }

    /** A JSON array of the given values. */
    public static JsonArray list(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            a.add(tree(v));
        }
        return a;
    }

    public static JsonElement tree(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return OUT.toJsonTree(value);
    }
}
