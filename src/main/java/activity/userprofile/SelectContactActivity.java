/*
 * Lets the user pick one device contact and returns the chosen name, phone and email to the
 * calling activity as a result. On creation a ContactLoadTask reads every contact on a worker
 * thread into entries, then builds a ContactAdapter from them for the list and its search filter.
 * Tapping a contact either returns at once or, when it has several phone numbers, opens a choice
 * dialog whose listeners carry the flow on. The fields contactName, contactPhone and contactEmail
 * hold the state shared across these steps, and returnResult reads them. Leaving through back or
 * the back row returns RESULT_CANCELED instead.
 */
package activity.userprofile;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.CancelListener;
import unnamed.ConfirmListener;
import unnamed.ContactAdapter;
import unnamed.ContactChoiceListener;

import utils.BaseActivity;

public class SelectContactActivity extends BaseActivity {
    public ProgressDialog progressDialog;
    public Handler handler;
    /**
     * Counts rows for the progress message; it is incremented inside the runnable posted to the UI
     * thread, not on the loading thread.
     */
    public int readCount = 0;
    public Cursor cursor;
    public RecyclerView contactsList;
    public TextView searchField;
    public ArrayList<ContactEntry> entries = new ArrayList<>();
    /**
     * Despite its name, this holds the tapped contact's phone numbers, split from its comma-joined
     * phones string.
     */
    public ArrayList<String> names;
    public ArrayList<String> emails;
    public String contactName;
    public String contactPhone;
    public String contactEmail;
    /**
     * These are overwritten for each contact while loading, so afterwards they reflect only the
     * last contact that had a phone number.
     */
    public boolean hasMultiplePhones = false;
    public boolean hasMultipleEmails = false;
    public ContactAdapter adapter;

    public ContactAdapter.ContactClickListener clickListener = new ContactAdapter.ContactClickListener() {
        @Override
        public void onContactSelected(ContactEntry entry) {
            contactName = entry.displayName;
            // Splitting on ", " reverses the join done in loadContacts. An empty phones string
            // splits to one empty element, so a contact with no number takes the single-choice
            // branch. For example, "111, 222" gives two entries and opens the phone dialog.
            names = new ArrayList<>(Arrays.asList(entry.phones.split(", ")));
            // The email choice that follows a phone choice (ConfirmListener) offers these.
            emails = new ArrayList<>(Arrays.asList(entry.emails.split(", ")));

            if (names.size() > 1) { // contact has multiple phones, let user choose
                String title = "Phone number";
                showChoiceDialog(SelectContactActivity.this, names, title, true);
            } else {
                // no other choice
                contactPhone = entry.phones;
                // This checks the raw string because splitting an empty emails string still yields
                // one empty element; when it is empty, contactEmail keeps its earlier value.
                if (!entry.emails.isEmpty()) {
                    contactEmail = emails.get(0);
                }
                returnResult(SelectContactActivity.this);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);

        // The handler is created on the main thread, so runnables posted to it from the loading
        // thread run on the UI thread, where the dialog may be updated.
        handler = new Handler();
        progressDialog = new ProgressDialog(this);
        // The dialog is not cancellable, so the user cannot dismiss it while loading;
        // onPostExecute closes it.
        progressDialog.setCancelable(false);

        contactsList = findViewById(R.id.rv_contacts);
        searchField = findViewById(R.id.etSearch);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        contactsList.setLayoutManager(layoutManager);

        LinearLayout profileContent = findViewById(R.id.ll_back);
        profileContent.setOnClickListener(view -> {
            // This gives the same empty cancel result as onBackPressed, so the caller gets no
            // extras either way.
            setResult(RESULT_CANCELED, new Intent());
            finish();
        });

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty query is passed to the filter too, so clearing the field restores all
                // entries.
                if (adapter != null && editable != null) {
                    // adapter stays null until loading finishes with at least one contact, so
                    // typing before then, or when there are no contacts, is ignored.
                    adapter.getFilter().filter(editable);
                }
            }
        });

        // Loading starts only after the handler, the dialog and contactsList exist, because the
        // task and loadContacts use all three.
        new ContactLoadTask().execute();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Runs on ContactLoadTask's worker thread and adds one ContactEntry per contact row to
     * activity.entries. For each contact it queries the phone rows and, inside that phone loop,
     * the email rows, joining the values with ", ".
     */
    public static void loadContacts(SelectContactActivity activity) {
        ContentResolver cr = activity.getContentResolver();
        activity.cursor = cr.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);
        // A null cursor or a cursor with zero rows leaves entries empty.
        if ((activity.cursor != null ? activity.cursor.getCount() : 0) > 0) {
            while (activity.cursor != null && activity.cursor.moveToNext()) {
                activity.handler.post(() -> activity.progressDialog.setMessage("Reading contacts : " + (activity.readCount++)
                        + "/"
                        + activity.cursor.getCount()));
                String id = activity.cursor.getString(activity.cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = activity.cursor.getString(activity.cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                StringBuilder stringBuilderPhones = new StringBuilder();
                StringBuilder stringBuilderEmails = new StringBuilder();

                // HAS_PHONE_NUMBER is read as text and parsed. Contacts without a number skip both
                // the phone and email queries, so their phones and emails stay empty strings.
                if ((Integer.parseInt(activity.cursor.getString(activity.cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0)) {
                    @SuppressLint("Recycle") Cursor pCur = cr.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id}, null);
                    if (null != pCur) {
                        activity.hasMultiplePhones = pCur.getCount() > 1;
                        while (pCur.moveToNext()) {
                            // The first value starts the builder and each later one is added after
                            // a ", " separator, giving for example "111, 222".
                            if (stringBuilderPhones.length() == 0) {
                                stringBuilderPhones = new StringBuilder(pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                            } else {
                                stringBuilderPhones.append(", ").append(pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                            }
                            // This query sits inside the phone loop, so it runs once for each
                            // phone row of the contact and appends to the same email builder each
                            // time.
                            @SuppressLint("Recycle") Cursor ecur = cr.query(
                                    ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                    new String[]{id}, null);
                            if (null != ecur) {
                                activity.hasMultipleEmails = ecur.getCount() > 1;
                                while (ecur.moveToNext()) {
                                    if (stringBuilderEmails.length() == 0) {
                                        stringBuilderEmails = new StringBuilder(ecur.getString(ecur.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)));
                                    } else {
                                        stringBuilderEmails.append(", ").append(ecur.getString(ecur.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)));
                                    }
                                }
                                ecur.close();
                            }
                        }
                        pCur.close();
                    }
                }
                // Both flags are passed in, but ContactEntry keeps only id, name, phones and
                // emails.
                ContactEntry entry = activity.new ContactEntry(id, name, stringBuilderPhones.toString(), stringBuilderEmails.toString(), activity.hasMultiplePhones, activity.hasMultipleEmails);
                activity.entries.add(entry);
            }
        }
    }

    /**
     * Builds a single-choice dialog over choices; the pick goes into contactPhone when isNumber is
     * true and into contactEmail otherwise.
     */
    public static void showChoiceDialog(SelectContactActivity activity, ArrayList choices, String title, boolean isNumber) {
        if (activity == null) {
            // throw null raises a NullPointerException, so a null activity fails here before any
            // field is written.
            throw null;
        }

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(title);

        if (isNumber) {
            // The first choice is stored before showing because it is the preselected row, so the
            // field matches the checked item before any click.
            activity.contactPhone = (String) choices.get(0);
        } else {
            activity.contactEmail = (String) choices.get(0);
        }

        int checkedItem = 0; // default selection
        // toArray into a String array requires every element of choices to be a String;
        // checkedItem 0 marks the first row as checked.
        alertDialogBuilder.setSingleChoiceItems((CharSequence[])choices.toArray(new String[]{}), checkedItem, new ContactChoiceListener(activity, isNumber,choices));

        alertDialogBuilder.setPositiveButton(activity.getString(R.string.ok), new ConfirmListener(activity));

        alertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel), new CancelListener(activity));
        Dialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // Back presses and outside touches do not close the dialog; it closes only through its
        // button and choice listeners.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Puts the three shared fields into the result Intent and finishes, which ends the pick.
     */
    public static void returnResult(SelectContactActivity activity) {
        if (activity == null) {
            throw null;
        }

        // These keys name the extras the result carries; a field that is still null is stored as a
        // null extra.
        final String KEY_NAME = "contact_name";
        final String KEY_PHONE = "contact_phone";
        final String KEY_EMAIL = "contact_email";

        Intent result = new Intent();
        result.putExtra(KEY_NAME, activity.contactName);
        result.putExtra(KEY_PHONE, activity.contactPhone);
        result.putExtra(KEY_EMAIL, activity.contactEmail);
        // -1 is the value of RESULT_OK. contactEmail is set by the email branch of
        // showChoiceDialog or, for a single-phone contact, from its first email; it stays null
        // when the contact has none.
        activity.setResult(-1, result);
        activity.finish();
    }

    public class ContactLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before loading; the isFinishing check avoids showing the
            // dialog for an activity that is already closing.
            if (!isFinishing() && progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            // This runs off the UI thread; while it runs, the dialog is touched only through
            // runnables posted to handler.
            loadContacts(SelectContactActivity.this);
            return null;
        }

        @Override
        public void onPostExecute(final Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread once loadContacts returns, so entries is complete by this
            // point.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            // With no contacts, no adapter is set, the list stays empty and the search watcher
            // keeps ignoring input.
            if (entries.size() > 0) {
                adapter = new ContactAdapter(entries, clickListener);
                contactsList.setAdapter(adapter);
            }
        }
    }

    /**
     * This is an inner class, so instances are created through an activity reference, as in
     * loadContacts. phones and emails hold ", "-joined values and are empty when the contact has
     * none.
     */
    public class ContactEntry {
        public String id;
        public String displayName;
        public String phones;
        public String emails;

        public ContactEntry(String id, String displayName, String phones, String emails, boolean hasMultiPhones, boolean hasMultiEmails) {
            this.id = id;
            this.displayName = displayName;
            this.phones = phones;
            this.emails = emails;
        }
    }
}
