package unnamed;

import android.database.Cursor;
import android.net.Uri;

/** Simple callback for loading the actual cursor using the provided uri. */
public interface UriCursorProvider {

  public Cursor query(Uri uri);
}
