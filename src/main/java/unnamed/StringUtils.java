/*
 * Small static helpers that build server URLs for Glide, format points and dates, inflate list
 * rows and join message text.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import utils.AppController;

/**
 * URL and text helpers shared by the app's screens.
 */
public class StringUtils {
    /** Appends the server's address that the app is pointed at (it ends with a slash). */
    public static StringBuilder appendBaseUrl(StringBuilder builder) {
        // Appends to the same builder and returns it, so calls can be chained.
        return builder.append(AppController.getInstance().getSelectedUrl());
    }

    /** Appends the path to the URL being built and starts loading the image it names. */
    public static RequestBuilder<Drawable> appendAndLoad(StringBuilder url, String path, RequestManager requestManager) {
        // The path is appended into the caller's builder, so reusing one builder across calls
        // keeps adding paths to it.
        return requestManager.load(url.append(path).toString());
    }

    /** The points with thousands separators, e.g. 12500 gives "12,500". */
    public static String formatPoints(int points) {
        // Separators follow the device's default locale, so the same number can show as "12.500"
        // under a German locale.
        return String.format(java.util.Locale.getDefault(), "%,d", points);
    }

    /** Inflates a list row's layout with the parent's inflater (attached to root when asked). */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // With attach false, the row takes the parent's layout params but is left for the
        // RecyclerView to add.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Joins the parts of a message, e.g. ("No match for ", 4, ".") gives "No match for 4.". */
    public static String buildMessage(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /** Today's date in the given format (the history tabs ask by "yyyy-MM-dd"). */
    public static String formatCurrentDate(java.text.SimpleDateFormat format) {
        // Uses the device clock and the time zone set on the given format.
        return format.format(new java.util.Date());
    }
}
