/*
 * An ArrayAdapter that shows each address string as the text of one platform simple_list_item_1
 * row, in list order.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** The addresses of an event's place (MultipleAddressActivity), one a row. */
public class AddressListAdapter extends ArrayAdapter<String> {
    public AddressListAdapter(Context context, ArrayList<String> addresses) {
        super(context, android.R.layout.simple_list_item_1, addresses);
    }
}
