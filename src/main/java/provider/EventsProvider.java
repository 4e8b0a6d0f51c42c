/*
 * Content provider that registers a single URI pattern, events_rsvp/<number> under the event
 * authority, with match code 2. getType is the only method that answers for that pattern,
 * returning a single-item MIME type. insert, query and update throw for every URI, and delete
 * reports zero rows.
 */
package provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import unnamed.StringUtils2;

public class EventsProvider extends ContentProvider {

    /**
     * Code 2 is the only registered match; any other URI returns NO_MATCH and hits the default
     * branches.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("com.root.rewardz.event", "events_rsvp" + "/#", 2);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        final int type = uriMatcher.match(uri);
        switch (type) {
            case 2:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" +
                        "com.root.rewardz.event" + "/events_rsvp";

            default:
                throw new IllegalArgumentException("Unknown URI : " + uri + " with match " + type);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        final int type = uriMatcher.match(uri);
        switch (type) {
            case 2:
                // RSVP inserts are not handled by this provider
                throw new NullPointerException();
            default:
                throw new IllegalArgumentException(StringUtils2.prefixed("Insertion not supported for uri ", String.valueOf(uri)));
        }
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        throw new NullPointerException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        throw new NullPointerException();
    }
}
