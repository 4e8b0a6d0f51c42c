/*
 * Updates the owning fragment when the selected contacts change, storing the count in every case.
 * With one or more contacts it stores the list, shows the proceed button and sets text from the
 * selected string, the count and the contacts string; for exactly one it uses the lower-cased
 * contact string instead. With none, it clears the text and hides the button (visibility 8, GONE).
 */
package unnamed;

import com.root.cerra_rewards.R;

import java.util.List;

public class UserSelectionListener implements UserListAdapter.SelectionListener {
    public final P2PUsersFragment owner;

    public UserSelectionListener(P2PUsersFragment p2PUsersFragment) {
        this.owner = p2PUsersFragment;

    }

    public void onContactsSelected(List<UsersListResponse.UserSummary> list) {
        this.owner.searchCount = list.size();

        if (this.owner.searchCount > 0) {
            this.owner.selectedContactText.setText(String.format("%s %s %s", this.owner.context.getString(R.string.selected), String.valueOf(list.size()), list.size() > 1 ? this.owner.context.getString(R.string.contacts) : this.owner.context.getString(R.string.contact).toLowerCase()));
            this.owner.selectedUsers = list;
            this.owner.proceedButton.setVisibility(0);
            return;
        }
        this.owner.selectedContactText.setText("");
        this.owner.proceedButton.setVisibility(8);
    }
}
