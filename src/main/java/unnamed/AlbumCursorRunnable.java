/*
 * Restores a saved selection from a cursor. When run, it moves the cursor, the spinner popup and
 * the adapter to one index read from the activity, gets an Album from Album.b, may increment its i
 * field, and passes it to H0.
 */
package unnamed;

import android.database.Cursor;

import com.zhihu.matisse.ui.MatisseActivity;

public class AlbumCursorRunnable implements Runnable {

    public final Cursor cursor;
    public final MatisseActivity activity;

    public AlbumCursorRunnable(MatisseActivity activity,
                               Cursor cursor) {
        this.activity = activity;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        // The cursor has to be positioned before Album.b reads it, so this step comes first. The
        // same index is then reused for the popup and the adapter so all three stay in step.
        cursor.moveToPosition(this.activity.f.currentSelection);
        this.activity.j.popupWindow.setSelection(this.activity.f.currentSelection);
        AlbumSpinnerPopup adapter = this.activity.j;
        int index = this.activity.f.currentSelection;
        adapter.selectItem(this.activity, index);
        Album album = Album.b(cursor);
        if (album.a() && ((MediaSelectionConfig.Defaults) null).instance.showCamera) {
            album.i++;
        }
        this.activity.H0(album);
    }

}
