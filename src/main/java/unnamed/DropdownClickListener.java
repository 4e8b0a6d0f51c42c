/*
 * On click, sizes the popup to its adapter's entry count and shows it.
 */
package unnamed;

import android.view.View;

public class DropdownClickListener implements View.OnClickListener {

    public final AlbumSpinnerPopup popupHolder;


    public DropdownClickListener(AlbumSpinnerPopup popup) {
        this.popupHolder = popup;
    }

    @Override
    public void onClick(View v) {
        int dimen=v.getResources().getDimensionPixelSize(DimenRes.album_item_height);
        // Caps the height at six rows: with 10 entries and 40px rows it is 240px, and with 3
        // entries it is 120px.
        popupHolder.popupWindow.setHeight(popupHolder.cursorAdapter.getCount()>6?dimen*6:dimen*popupHolder.cursorAdapter.getCount());
        popupHolder.popupWindow.show();
    }



}
