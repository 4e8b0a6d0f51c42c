/*
 * Shows a modal dropdown of albums read from a cursor adapter and keeps a title view in step with
 * the chosen row. A row click runs selectItem and then forwards the same click to the optional
 * selectionListener. selectItem dismisses the popup, reads the album at that cursor position and
 * writes its title into selectedText. cursorAdapter and selectedText are public fields that must
 * be assigned before any row is picked, since selectItem dereferences both without a null check.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

public class AlbumSpinnerPopup {

  public ListPopupWindow popupWindow;
  public CursorAdapter cursorAdapter;
  public TextView selectedText;
  public AdapterView.OnItemSelectedListener selectionListener;

  public AlbumSpinnerPopup(Context context) {
    popupWindow = new ListPopupWindow(context, null, AttrRes.listPopupWindowStyle);
    popupWindow.setModal(true);

    // Sizes are given in dp and scaled to pixels by screen density, e.g. density 2.0 gives a 432
    // px width, a 32 px horizontal offset and a -96 px vertical offset.
    final float density = context.getResources().getDisplayMetrics().density;
    popupWindow.setContentWidth((int) (216 * density));
    popupWindow.setHorizontalOffset((int) (16 * density));
    // The negative offset moves the popup upward from its anchor.
    popupWindow.setVerticalOffset(-(int) (48 * density));

    popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The title is updated before the listener runs, so the listener already sees the new
        // text.
        selectItem(parent.getContext(), position);
        if (selectionListener != null) {
          selectionListener.onItemSelected(parent, view, position, id);
        }
      }
    });
  }

  /**
   * position indexes the adapter's current cursor; moving that shared cursor leaves it at this row
   * after the call.
   */
  public final void selectItem(Context context, int position) {
    popupWindow.dismiss();

    Cursor cursor = cursorAdapter.getCursor();
    cursor.moveToPosition(position);

    Album album = Album.fromCursor(cursor);
    final String title;
    // The "all" album shows a localized string resource instead of its stored display name.
    if (album.isAll()) {
      title = context.getString(StringRes.album_name_all);
    } else {
      title = album.displayName;
    }

    // A title that is already visible only swaps its text; a hidden one is made visible at zero
    // alpha and faded to full opacity over the platform's long animation duration.
    if (selectedText.getVisibility() == View.VISIBLE) {
      selectedText.setText(title);
    } else {
      // Fade the title in when it was hidden.
      selectedText.setAlpha(0f);
      selectedText.setVisibility(View.VISIBLE);
      selectedText.setText(title);
      final ViewPropertyAnimator animator = selectedText.animate();
      animator.alpha(1f).setDuration(context.getResources().getInteger(android.R.integer.config_longAnimTime)).start();
    }
  }
}
