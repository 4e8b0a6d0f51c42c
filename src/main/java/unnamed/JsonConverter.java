/*
 * Turns a JSONObject into a PayloadEnvelope with help from a ParseContext.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonConverter
{
    PayloadEnvelope parse(ParseContext parseContext, JSONObject jsonObject) throws JSONException;
}
