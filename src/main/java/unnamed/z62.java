/*
 * Holds a directory and builds per-user metadata file paths in it. The static b parses a JSON
 * string into an e72 that carries only a userId.
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class z62 {
   public static final Charset b = Charset.forName("UTF-8");
   public final File a;

   public z62(File a) {
      this.a = a;
   }

   public static e72 b(String s) throws JSONException {
      JSONObject object = new JSONObject(s);
      e72 e = new e72();
      String userId;
      // A missing or JSON-null userId is passed on as null, not as the text "null".
      if (!object.isNull("userId")) {
         userId = object.optString("userId", null);
      } else {
         userId = null;
      }

      e.a(userId);
      return e;
   }

   public File a(String s) {
      return new File(this.a, StringUtils2.concat(s, "user", ".meta"));
   }
}
