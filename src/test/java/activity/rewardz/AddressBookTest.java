/*
 * Exercises the address book shown when a physical product is redeemed, with addresses seeded
 * straight into the server's AddressArea. openBook() reaches the book through the reward detail
 * screen, and rows(), lists(), shown() and option() read and drive its RecyclerView. The address
 * form is built from the intent the book starts, and its result is fed back by hand with
 * receiveResult, so the book changes only once that result arrives. Each test checks both the rows
 * on screen and the addresses the server stores.
 */
package activity.rewardz;

import static activity.userprofile.LoginActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.AddressArea;
import testsupport.DemoLogin;
import testsupport.ServerTest;
import unnamed.ConfirmationDialogFragment;

/**
 * The delivery address book of a physical product's redemption (NewAddressActivity, opened
 * by redeeming the product): list, add, edit, make default and delete, and the fields the form
 * requires.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest extends ServerTest {

    /**
     * Adds an address directly to the server state, so the book has rows without going through the
     * form; the map keys are the server's field names.
     */
    AddressArea.Address seed(String line1, boolean isDefault) {
        AddressArea.Address a = new AddressArea.Address();
        // The pk is the list size plus 10, so the first seed gets 10 and the second 11.
        a.pk = AddressArea.of(server.state()).all.size() + 10;
        // User 101 is the account whose addresses the assertions count.
        a.user = 101;
        a.isDefault = isDefault;
        a.fields.put("first_name", "Alex");
        a.fields.put("last_name", "Tan");
        a.fields.put("email", "alex@example.com");
        a.fields.put("address_line_1", line1);
        a.fields.put("address_line_2", "");
        a.fields.put("contact_number", "91234567");
        a.fields.put("pincode", "238801");
        a.fields.put("province", "");
        a.fields.put("country", "Singapore");
        AddressArea.of(server.state()).all.add(a);
        return a;
    }

    /** Redeems the earbuds and returns the address book that opens, once its list is loaded. */
    NewAddressActivity openBook(RewardDetailActivity[] detail) {
        // The detail screen is handed back through the one-element array. Reward 8, the earbuds,
        // opens the address book when redeemed with a 5000-point balance.
        detail[0] = RedemptionKindsTest.openReward(server.state(), 8, "Wireless earbuds", 5000);
        detail[0].findViewById(R.id.btnRedeem).performClick();
        NewAddressActivity book = Robolectric.buildActivity(NewAddressActivity.class, nextStarted(detail[0])).setup().get();
        // The list counts as loaded once the scroll view holding it is visible and at least one
        // row is attached.
        waitFor("the addresses", () -> book.findViewById(R.id.nestedScroll).isShown() && rows(book).getChildCount() > 0);
        return book;
    }

    static RecyclerView rows(NewAddressActivity book) {
        RecyclerView rows = book.findViewById(R.id.rvAddresses);
        // Every helper goes through here, so the list is passed to DemoLogin.layOut before its
        // children or view holders are read.
        DemoLogin.layOut(rows);
        return rows;
    }

    /**
     * Only the rows currently attached as children are compared, each by the exact tvAddress text.
     */
    static boolean lists(NewAddressActivity book, String address) {
        RecyclerView rows = rows(book);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tvAddress);
            if (address.equals(text.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** Opens the options of a row and picks one of them. */
    static void option(NewAddressActivity book, int row, int optionId) {
        // A row's options icon opens a popup window; its content view is the latest popup the
        // application's shadow recorded, and the option is clicked inside it.
        rows(book).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ivAddressOptions).performClick();
        View popup = shadowOf(book.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(optionId).performClick();
    }

    /** The address the row at this position of the list shows. */
    static String shown(NewAddressActivity book, int position) {
        RecyclerView.ViewHolder row = rows(book).findViewHolderForAdapterPosition(position);
        // A missing view holder yields an empty string instead of throwing, so waits that call
        // startsWith on it simply try again.
        return row == null ? "" : ((TextView) row.itemView.findViewById(R.id.tvAddress)).getText().toString();
    }

    static ConfirmationDialogFragment confirmation(NewAddressActivity book) {
        for (Fragment f : book.getSupportFragmentManager().getFragments()) {
            // Only a confirmation fragment whose dialog already exists counts, so a fragment not
            // yet shown keeps the wait going.
            if (f instanceof ConfirmationDialogFragment && ((ConfirmationDialogFragment) f).getDialog() != null) {
                return (ConfirmationDialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        seed("1 Orchard Road", true);
        AddressArea.Address second = seed("2 Marina Way", false);
        NewAddressActivity book = openBook(new RewardDetailActivity[1]);
        assertTrue(lists(book, "1 Orchard Road,  Singapore 238801"));

        // add, saving it to the book
        book.findViewById(R.id.tvAddNew).performClick();
        Intent toForm = nextStarted(book);
        PhysicalProductAddressActivity form = Robolectric.buildActivity(PhysicalProductAddressActivity.class, toForm).setup().get();
        RedemptionKindsTest.fillAddress(form, "3 Harbour Drive");
        ((CheckBox) form.findViewById(R.id.cbSaveAddress)).setChecked(true);
        form.findViewById(R.id.btnProceed).performClick();
        waitFor("the saved address", form::isFinishing);
        // The form's result is delivered to the book by hand, and only then does the new row
        // appear.
        shadowOf(book).receiveResult(toForm, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        waitFor("the new row", () -> lists(book, "3 Harbour Drive, #04-01, Singapore 238801"));
        assertEquals(3, AddressArea.of(server.state()).of(101).size());

        // edit the second
        option(book, 1, R.id.tvOptionEdit);
        Intent toEdit = nextStarted(book);
        PhysicalProductAddressActivity edit = Robolectric.buildActivity(PhysicalProductAddressActivity.class, toEdit).setup().get();
        RedemptionKindsTest.type(edit, R.id.edAddress1, "4 Marina Way");
        edit.findViewById(R.id.btnProceed).performClick();
        waitFor("the edit", edit::isFinishing);
        shadowOf(book).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor("the edited row", () -> lists(book, "4 Marina Way,  Singapore 238801"));
        // second is the server's own object, so the saved edit is visible on it directly.
        assertEquals("4 Marina Way", second.fields.get("address_line_1"));

        // make it the default, then delete it
        option(book, 1, R.id.tvOptionMakeDefault);
        // Becoming the default moves the address to position 0.
        waitFor("the new default on top", () -> shown(book, 0).startsWith("4 Marina Way"));
        assertTrue(second.isDefault);
        assertEquals("4 Marina Way", AddressArea.of(server.state()).of(101).stream()
                .filter(a -> a.isDefault).findFirst().get().fields.get("address_line_1"));
        // Deleting the row at position 0, now the default, goes through a confirmation dialog
        // before anything is removed.
        option(book, 0, R.id.tvOptionDelete);
        waitFor("the confirmation", () -> confirmation(book) != null);
        ((AlertDialog) confirmation(book).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", () -> rows(book).getAdapter().getItemCount() == 2);
        assertFalse(shown(book, 0).startsWith("4 Marina Way") || shown(book, 1).startsWith("4 Marina Way"));
        List<AddressArea.Address> left = AddressArea.of(server.state()).of(101);
        assertEquals(2, left.size());
        // With the default deleted, the first address left is marked default.
        assertTrue(left.get(0).isDefault);
    }

    @Test
    public void theFormRefusesMissingFieldsAndABadContactNumber() {
        // The empty form is submitted first, and the refusal names the first name as the first
        // missing field.
        seed("1 Orchard Road", true);
        NewAddressActivity book = openBook(new RewardDetailActivity[1]);
        book.findViewById(R.id.tvAddNew).performClick();
        PhysicalProductAddressActivity form = Robolectric.buildActivity(PhysicalProductAddressActivity.class, nextStarted(book)).setup().get();
        ((CheckBox) form.findViewById(R.id.cbSaveAddress)).setChecked(true);
        form.findViewById(R.id.btnProceed).performClick();
        waitFor("the first-name alert", () -> shows(form, form.getString(R.string.please_enter_first_name)));

        RedemptionKindsTest.fillAddress(form, "");
        form.findViewById(R.id.btnProceed).performClick();
        waitFor("the address alert", () -> shows(form, form.getString(R.string.pls_enter_address_line_1)));
        RedemptionKindsTest.fillAddress(form, "3 Harbour Drive");
        RedemptionKindsTest.type(form, R.id.edContactNumber, "12ab");
        form.findViewById(R.id.btnProceed).performClick();
        waitFor("the number alert", () -> shows(form, form.getString(R.string.enter_valid_contact_number)));
        // All three refusals leave the form open and the server with its one seeded address.
        assertFalse(form.isFinishing());
        assertEquals(1, AddressArea.of(server.state()).of(101).size());
    }
}
