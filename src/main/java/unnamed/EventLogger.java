/*
 * Forwards named events with Bundle parameters to a registered callback as JSON text; a stores the
 * callback, and until a has been called, b drops every event.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLogger implements w42, b52 {

    public i62 callback;

    public static String buildEventJson(String eventName, Bundle params) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        final JSONObject parameters = new JSONObject();
        // Each Bundle key becomes a parameter entry, so name "open" with key id set to 5 yields
        // {"name":"open","parameters":{"id":5}}.
        for (final String key : params.keySet()) {
            parameters.put(key, params.get(key));
        }
        jsonObject.put("name", eventName);
        jsonObject.put("parameters", parameters);
        return jsonObject.toString();
    }


    @Override
    public void a(i62 callback) {
        this.callback = callback;
        o42.c.a(3);
    }

    @Override
    public void b(final String eventName, final Bundle params) {
        if (callback != null) {
            try {
                final String eventJson = buildEventJson(eventName, params);
                final String enrichedEventJson = "$A$:" + eventJson;
                k62 handler = callback.a;
                // A missing callback.a throws NullPointerException, which the JSONException
                // handler below does not catch.
                if (handler == null) {
                    throw new NullPointerException();
                }
                // elapsed is the current time in milliseconds minus handler.d; it travels with the
                // prefixed JSON to the controller inside a p52.
                long elapsed = System.currentTimeMillis() - handler.d;
                x52 controller = handler.g;
                controller.e.b(new p52(controller, elapsed, enrichedEventJson));
            } catch (final JSONException e) {
                o42.c.a(5);
            }
        }

    }
}
