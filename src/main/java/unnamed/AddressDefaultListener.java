/*
 * A click listener bound to one address row. A click stores that address's pk as the adapter's
 * selection, redraws the list so the highlight moves, and hands the address to the adapter's
 * mOnAddressOptionClickListener.
 */
package unnamed;

import android.view.View;

/**
 * A tap on an address row selects that address: the row is highlighted and the host is told, as
 * for the default address when the list is first shown.
 */
public final class AddressDefaultListener implements View.OnClickListener {
    private final AddressAdapter adapter;
    private final Address address;

    public AddressDefaultListener(AddressAdapter adapter, Address address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        adapter.setSelectedId(address.pk);
        // The whole list is redrawn because the previously selected row, wherever it is, must lose
        // its highlight too.
        adapter.notifyDataSetChanged();
        // Called without a null check, so the adapter's listener must be set before any row is
        // tapped.
        adapter.mOnAddressOptionClickListener.onDefaultAddressBound(address);
    }
}
