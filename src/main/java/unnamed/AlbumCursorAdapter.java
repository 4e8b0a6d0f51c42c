/*
 * Binds album rows from a Cursor into list items that show a name, a media count and a cover
 * thumbnail. The constructor resolves a themed placeholder drawable once. newView inflates an
 * empty item, and bindView fills it from the row the cursor is on, passing the cover to the shared
 * default image engine.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class AlbumCursorAdapter extends CursorAdapter {
    public final Drawable placeholder;

    public AlbumCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, null, autoRequery);

        // Reads the placeholder from the current theme. The TypedArray is recycled right after
        // this single read, so nothing may read from it afterwards.
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[] {
                AttrRes.album_thumbnail_placeholder
        });
        placeholder = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing false uses parent only for layout params and leaves attaching the view to the
        // list.
        return LayoutInflater.from(context).
                inflate(LayoutRes.album_list_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Album album = Album.fromCursor(cursor);

        TextView album_name = view.findViewById(ResourceIds2.album_name);
        // The aggregate "all" album gets a localized label instead of its stored title.
        album_name.setText(album.isAll() ? context.getString(StringRes.album_name_all) : album.title);

        TextView album_media_count = view.findViewById(ResourceIds2.album_media_count);
        album_media_count.setText(String.valueOf(album.count));

        MediaSelectionConfig config = MediaSelectionConfig.Defaults.instance;
        config.imageEngine.loadThumbnail(context, context.getResources().
                getDimensionPixelSize(DimenRes.media_grid_size),
                placeholder,
                (ImageView) view.findViewById(ResourceIds2.album_cover), album.coverUri);
    }
}
