/*
 * Covers picking colleagues to appreciate. Tapping the recognition feed's new-appreciation button
 * replaces the container with P2PUsersFragment, which loads the organisation's four colleagues.
 * One test searches, selects a single result and checks the intent handed to
 * AppreciateUserActivity. The other picks the first department in the filter dialog and checks the
 * rebuilt list's department and header.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import activity.appreciate.AppreciateUserActivity;
import activity.userprofile.MainActivity;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.DemoLogin;
import testsupport.ServerTest;

/** Pick colleagues to appreciate (drawer 1, "open_p2p": the recognition feed's new-appreciation button). */
@RunWith(RobolectricTestRunner.class)
public class P2PUsersFragmentTest extends ServerTest {

    @Test
    public void searchPickAColleagueAndGoOnToAppreciateThem() {
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "open_p2p");
        main.findViewById(R.id.fabNewAppreciation).performClick();
        // Running the main looper commits the fragment transaction the button posted, so the
        // container can be read straight away.
        ShadowLooper.idleMainLooper();
        P2PUsersFragment users = (P2PUsersFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("the colleagues", () -> users.userAdapter.getItemCount() == 4);
        // The header states the organisation's contact count, here the four seeded colleagues.
        assertEquals("Your organisation has 4 contacts", users.departmentNameText.getText().toString());

        users.searchView.setText("priya");
        // The activity is given a focused view, as it would have with a real keyboard open, before
        // the search action fires.
        shadowOf(main).setCurrentFocus(users.searchView);
        // The search only runs on the keyboard's search action, not on each change to the text.
        users.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search result", () -> users.userAdapter.getItemCount() == 1);
        DemoLogin.layOut(users.usersList);
        // Tapping a row selects it; the selection count and the proceed button follow from that.
        users.usersList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Selected 1 contact", users.selectedContactText.getText().toString());
        assertEquals(View.VISIBLE, users.proceedButton.getVisibility());

        users.proceedButton.performClick();
        Intent appreciate = shadowOf(main).getNextStartedActivity();
        assertEquals(AppreciateUserActivity.class.getName(), appreciate.getComponent().getClassName());
        // The selected users travel as one parcelable UsersListResponse under "selected_users".
        // User 103 is the one the "priya" search found.
        UsersListResponse chosen = appreciate.getParcelableExtra("selected_users");
        assertEquals(Integer.valueOf(103), chosen.results.get(0).pk);
    }

    @Test
    public void theFilterNarrowsTheListToADepartment() {
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "open_p2p");
        main.findViewById(R.id.fabNewAppreciation).performClick();
        ShadowLooper.idleMainLooper();
        P2PUsersFragment users = (P2PUsersFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("the colleagues", () -> users.userAdapter.getItemCount() == 4);

        main.findViewById(R.id.linear_filter).performClick();
        // The department list arrives from the server, so the dialog is polled until it exists and
        // has its ListView.
        waitFor("the departments", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView departments = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first row's own view is passed, as a real tap would give, for position and id 0.
        departments.performItemClick(departments.getAdapter().getView(0, null, departments), 0, 0);
        ShadowLooper.idleMainLooper();

        // Choosing a department shows a new P2PUsersFragment, with department 10 set in
        // departmentPk.
        P2PUsersFragment department = (P2PUsersFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(10, department.departmentPk);
        // The header changes to the department's name followed by its contact count.
        waitFor("the department's colleagues", () -> "Customer Experience (4 contacts)".equals(
                department.departmentNameText.getText().toString()));
    }
}
