package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * One option of an address row's menu: 0 edits the address, 1 deletes it, 2 makes it the default.
 * The menu closes either way.
 */
public final class AddressOptionClickListener implements View.OnClickListener {
    private final int option;
    private final int position;
    private final AddressAdapter adapter;
    private final PopupWindow popup;

    public AddressOptionClickListener(int option, int position, AddressAdapter adapter, PopupWindow popup) {
        this.option = option;
        this.position = position;
        this.adapter = adapter;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        Address address = adapter.getList().get(position);
        AddressAdapter.AddressOptionListener listener = adapter.mOnAddressOptionClickListener;
        if (option == 0) {
            listener.onEditClick(position, address);
        } else if (option == 1) {
            listener.onReorder(position, address.pk);
        } else {
            listener.onSwap(position, address.pk);
        }
    }
}
