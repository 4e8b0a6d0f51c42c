/*
 * Request type whose constructor takes a name, a bundle, a timestamp and URIs.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;

public class UriBundleRequest {

    public UriBundleRequest(String name, Bundle params, long timestampUtc, List<Uri> utils) {

    }
}
