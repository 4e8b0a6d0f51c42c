/*
 * JSONObject preloaded with a single "userId" entry taken from the given user's a field.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoJson extends JSONObject {
    public final e72 user;

    public UserInfoJson(e72 user) throws JSONException {
        super();
        this.user = user;
        put("userId",user.a);
    }
}
