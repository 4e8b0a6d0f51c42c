/*
 * The listener keeps the contact's id and name. A tap searches the adapter's displayed entries for
 * the first one with an equal id and passes that entry to the adapter's listener. If no displayed
 * entry has that id, the tap does nothing.
 */
package unnamed;

import activity.userprofile.SelectContactActivity;

import android.view.View;

/** A tapped contact row of ContactAdapter: tells the adapter's listener which contact was chosen. */
public class ContactRowClickListener implements View.OnClickListener {
    public final ContactAdapter adapter;
    public final String id;
    public final String name;

    public ContactRowClickListener(ContactAdapter adapter, String id, String name) {
        this.adapter = adapter;
        this.id = id;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        for (SelectContactActivity.ContactEntry entry : adapter.displayedItems) {
            if (entry.id.equals(id)) {
                adapter.listener.onContactSelected(entry);
                return;
            }
        }
    }
}
