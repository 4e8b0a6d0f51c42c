/*
 * Callback handed a list of Uris together with a list of strings.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public interface UriSelectionCallback {
    void onUrisSelected(List<Uri> uris, List<String> paths);
}
