package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import utils.AppController;

/**
 * URL and text helpers shared by the app's screens.
 */
public class StringUtils {
    /** Appends the server's address that the app is pointed at (it ends with a slash). */
    public static StringBuilder appendBaseUrl(StringBuilder builder) {
        return builder.append(AppController.getInstance().getSelectedUrl());
    }

    /** Appends the path to the URL being built and starts loading the image it names. */
    public static RequestBuilder<Drawable> appendAndLoad(StringBuilder url, String path, RequestManager requestManager) {
        return requestManager.load(url.append(path).toString());
    }

    /** The points with thousands separators, e.g. 12500 gives "12,500". */
    public static String formatPoints(int points) {
        return String.format(java.util.Locale.getDefault(), "%,d", points);
    }
}
