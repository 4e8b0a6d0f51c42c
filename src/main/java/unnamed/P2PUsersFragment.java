/*
 * Shows a paged, searchable list of users so that the users held in selectedUsers can be sent to
 * an appreciation screen. On creation it asks for the organizations, and that reply fills the
 * organization picker when more than one exists and then starts the first users page. That page is
 * scoped to the department when departmentPk is zero or more, and to the organization otherwise.
 * Every reply comes back through onSuccess or onFailure tagged with a request type, and user pages
 * pass through showUsers, which appends them to the adapter and records the next page URL. A
 * search replaces the list, and a local broadcast can unselect one user or clear the whole
 * selection while the fragment is resumed.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import activity.appreciate.AppreciateUserActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import fragment.NavigationDrawerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest.RequestType;

import androidx.appcompat.app.AlertDialog;

import utils.AppController;

public class P2PUsersFragment extends BaseFragment2 implements RestCallback {

    public Context context;
    public ProgressBar progressBar;
    public String teamName;
    public int departmentPk;
    public String orgName;
    public int organizationPk;
    /**
     * Count reported by the last users reply; it also chooses between "contact" and "contacts".
     */
    public int totalCount = 0;
    public EditText searchView;
    public TextView departmentNameText, orgNameText, selectedContactText, noDataText;
    public RecyclerView usersList;
    public UserListAdapter userAdapter;
    public LinearLayoutManager layoutManager;
    public String nextUrl, primaryColor;
    /**
     * Unscoped first page of 100 users, built from the base URL selected when the fragment object
     * is created; picking an organization replaces it with that organization's first page.
     */
    public String defaultUsersUrl = AppController.getInstance().getSelectedUrl() + "profiles/api/users_light/?page=1&page_size=100";
    /**
     * isLastPage starts true and blocks paging until a reply carries a next URL; loading is true
     * while a users request is outstanding; refreshing is true while search results are shown.
     */
    public boolean isLastPage = true, loading = false, refreshing = false;
    public SharedDatabase theme;
    public int searchCount = 0;
    public List<UsersListResponse.UserSummary> selectedUsers;
    public RelativeLayout orgLayout;
    public Button changeButton, proceedButton;
    public ArrayList<OrganizationItem> organizations;
    public ArrayList<String> organizationNames;
    /**
     * Position in organizations of the current organization, or -1 before one is matched or
     * picked.
     */
    public int selectedOrgIndex = -1;


    public final void showUsers(UsersListResponse usersList, List<UsersListResponse.UserSummary> allUsers, boolean refreshing) {
        this.refreshing = refreshing;

        if (allUsers == null) {
            return;
        }
        // Search results keep the earlier next URL instead of the reply's.
        if (!refreshing) {
            nextUrl = usersList.next;
        }

        // A null next URL and the literal text "null" both mean no further page; nextUrl then
        // falls back to defaultUsersUrl and isLastPage stops the pagination listener.
        if (nextUrl != null && !nextUrl.equalsIgnoreCase("null")) {
            isLastPage = false;
        } else {
            isLastPage = true;
            nextUrl = defaultUsersUrl;
        }

        totalCount = usersList.count;
        String message;
        // Example: a count of 1 gives "contact", while 0 or 2 give "contacts".
        String contactText = (totalCount > 1) ? "contacts" : "contact";
        createMessage:
        {
            if (refreshing) {
                message = String.format("%s %s %s", context.getString(R.string.organisation_has), String.valueOf(totalCount), contactText);
            } else {
                // Example: teamName "Sales" with a count of 12 gives "Sales (12 contacts)". This
                // form is used only for a department with a positive key outside a search.
                if (departmentPk > 0) {
                    message = String.format("%s (%s %s)", teamName, String.valueOf(totalCount), contactText);
                } else {
                    message = String.format("%s %s %s", context.getString(R.string.organisation_has), String.valueOf(totalCount), contactText);
                }
            }
        }
        departmentNameText.setText(message);
        // An empty result shows the no-data text, hides the list and the progress bar, and blanks
        // the heading set just above.
        if (totalCount == 0) {
            noDataText.setVisibility(View.VISIBLE);
            this.usersList.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            departmentNameText.setText("");
            return;
        }

        noDataText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        this.usersList.setVisibility(View.VISIBLE);

        // Pages are appended; when the adapter has no list yet, the reply's list itself becomes
        // the adapter's list.
        if (userAdapter.mUsers != null) {
            userAdapter.mUsers.addAll(allUsers);
        } else {
            userAdapter.mUsers = allUsers;
        }

        this.usersList.setAdapter(userAdapter);
        // Scrolls to the first row of the page just added. Example: 100 rows already shown plus
        // 100 new gives 200 items and position 100, and a first page gives position 0.
        layoutManager.scrollToPosition(userAdapter.getItemCount() - allUsers.size());
    }

    public final void loadUsers(String url) {
        if (AppController.isNetworkAvailable()) {
            // Set before the request so the pagination listener does not fire a second one;
            // onSuccess or onFailure clears it for users replies.
            loading = true;

            // A negative department key means the organization-wide list. A missing
            // "department_pk" argument reads as 0 and takes the department path.
            if (departmentPk < 0) {
                loadP2PUsers(url);
                departmentNameText.setText("");
            } else {
                // Only the unscoped first page, rebuilt here from the current base URL, is
                // rewritten to the department-scoped first page; a next URL from the server is
                // used as given.
                if (url != null && url.equals(AppController.getInstance().getSelectedUrl() + "profiles/api/users_light/?page=1&page_size=100")) {
                    url = AppController.getInstance().getSelectedUrl() + "profiles/api/users_light/?page=1&page_size=100&affiliated=1&department=" + departmentPk;
                }
                HashMap<String, String> headers = AppController.getInstance().getHeaders();
                RestService.getInstance(getActivity()).getDepartmentUsers(headers, url, new MyCallback(context, (RestCallback) this, true, getString(R.string.loading_users), RequestType.DEPARTMENT_USERS));
                // The heading shows the team name in parentheses until showUsers replaces it.
                departmentNameText.setText(String.format("(%s)", teamName));
            }
        } else {
            // Offline, no request is made and loading stays as it was.
            AppController.getInstance().showColoredMessage((Activity) context, android.R.color.holo_red_dark, "Error", "No Internet Connection");
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept for later use. Other methods cast it to Activity and to
        // NavigationDrawerCallbacks, so the host has to be both.
        this.context = context;
    }

    public View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2) {
        View att = p0.inflate(R.layout.fragment_p2p_users_list, p1, false);

        theme = SharedDatabase.getInstance(getActivity());

        primaryColor = theme.getThemeColor();

        searchView = (EditText) att.findViewById(R.id.etSearchView);
        searchView.setBackgroundColor(Color.WHITE);
        usersList = (RecyclerView) att.findViewById(R.id.rvP2PUsersList);
        layoutManager = new LinearLayoutManager(getActivity());
        usersList.setLayoutManager(layoutManager);

        orgLayout = (RelativeLayout) att.findViewById(R.id.rl_org);
        changeButton = (Button) att.findViewById(R.id.btn_change);
        proceedButton = (Button) att.findViewById(R.id.btn_proceed);

        GradientDrawable gradientDrawable = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException if the stored theme color is not a
        // valid color string.
        gradientDrawable.setColor(Color.parseColor(SharedDatabase.getInstance(context).getThemeColor()));
        gradientDrawable.setCornerRadius(8f);
        proceedButton.setBackground(gradientDrawable);

        noDataText = (TextView) att.findViewById(R.id.nodatafound);
        progressBar = (ProgressBar) att.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        // The adapter starts with an empty list, so showUsers appends to it from the first page
        // on.
        userAdapter = new UserListAdapter(getActivity(), new ArrayList<>(), primaryColor);

        // Asks for the next page only when one exists, no request is in flight and search results
        // are not shown.
        userAdapter.paginationListener = itemCount -> {
            if (!isLastPage) {
                if (!loading && !refreshing) {
                    loadUsers(nextUrl);
                }
            }
        };

        userAdapter.listener = new UserSelectionListener(this);

        proceedButton.setOnClickListener(this::openAppreciation);

        // Without arguments the fields keep their defaults, including departmentPk 0 and
        // organizationPk 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            teamName = bundle.getString("team_name");
            departmentPk = bundle.getInt("department_pk");
            orgName = bundle.getString("org_name");
            organizationPk = bundle.getInt("organization_pk");
        }

        totalCount = 0;
        departmentNameText = (TextView) att.findViewById(R.id.tv_dept_name);
        TextView selectOrgText = (TextView) att.findViewById(R.id.tv_select_org);
        orgNameText = (TextView) att.findViewById(R.id.tv_org_name);
        selectedContactText = (TextView) att.findViewById(R.id.tvSelectedContact);

        LinearLayout openDrawerButton = att.findViewById(R.id.menupanel);

        openDrawerButton.setOnClickListener(view -> openDrawer());

        // Only the organizations are requested here. Their reply starts the first users load, so
        // offline the list stays empty.
        if (AppController.isNetworkAvailable()) {
            RestService.getInstance(this.context).getOrganizations(AppController.getInstance().getHeaders(), new MyCallback(this.context, this, true, this.context.getString(R.string.loading_data), RequestType.ORGANIZATION));
        } else {
            AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error),this.context.getString(R.string.no_internet_connection));
        }

        searchView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable p1) {
                // Emptying the box reloads the first page from defaultUsersUrl only after a search
                // (refreshing is true). Plain typing without a search triggers nothing.
                if (p1.toString().trim().equals("") && refreshing) {
                    userAdapter.clearUsers(false);
                    loadUsers(P2PUsersFragment.this.defaultUsersUrl);
                }

            }

            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

            }

            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {

            }
        });

        searchView.setOnEditorActionListener(this::onSearchAction);

        LinearLayout filterLayout = att.findViewById(R.id.linear_filter);
        // The filter hands the current department, organization and organization name to the host.
        filterLayout.setOnClickListener(v -> ((NavigationDrawerFragment.NavigationDrawerCallbacks) this.context).onSubmenuOpened(departmentPk, organizationPk, orgName));

        changeButton.setOnClickListener(view -> {
            showOrganizationPicker(organizations, organizationNames);
        });

        // A blank organization name from the arguments falls back to the stored organization name.
        orgNameText.setText(String.format("%s", orgName.trim().equals("") ? SharedDatabase.getInstance(context).getOrganizationName() : orgName));

        return att;
    }

    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered in onResume and removed here.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(userUpdateReceiver);
    }

    public void onFailure(Call p1, Throwable p2, RequestType p3) {
        // After a cancelled call the list stays visible; other failures swap it for the no-data
        // text.
        if (!p1.isCanceled()) {
            noDataText.setVisibility(View.VISIBLE);
            usersList.setVisibility(View.GONE);
        }
        // All four request types clear loading and show the error's message; any other type gets
        // only the visibility change above.
        switch (p3) {
            case ORGANIZATION:
            case DEPARTMENT_USERS:
            case P2P_USERS_LIST:
            case SEARCH_USERS:
                loading = false;
                AppController.getInstance().showColoredMessage((Activity) context, android.R.color.holo_red_dark, context.getString(R.string.error), p2.getLocalizedMessage());
                break;
        }
    }

    public void onResume() {

        super.onResume();

        LocalBroadcastManager.getInstance(context).registerReceiver(userUpdateReceiver, new IntentFilter("user_model_intent"));

    }

    public BroadcastReceiver userUpdateReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            // Two broadcasts are handled: "user_model" unselects that one user, and
            // "clear_user_selection" set to true clears every selection.
            if (intent != null && intent.hasExtra("user_model")) {
                UsersListResponse.UserSummary userModel = intent.getParcelableExtra("user_model");
                if (selectedUsers != null && selectedUsers.size() > 0) {
                    selectedUsers.remove(userModel);
                    if (userAdapter != null) {
                        int pk = userModel.pk;
                        // The adapter's checked states are keyed by user pk, not by row position.
                        SparseBooleanArray selectedItems = userAdapter.checkedStates;
                        if (selectedItems != null) {
                            selectedItems.put(pk, false);
                            userAdapter.notifyDataSetChanged();
                        }
                    }
                    // The proceed button is hidden once the last selected user has been removed.
                    if (selectedUsers != null && selectedUsers.size() == 0) {
                        proceedButton.setVisibility(View.GONE);
                    }
                }
            } else if (intent != null && intent.hasExtra("clear_user_selection")) {
                if (intent.getBooleanExtra("clear_user_selection", false)) {
                    proceedButton.setVisibility(View.GONE);
                    if (selectedUsers != null) {
                        selectedUsers.clear();
                    }
                    if (userAdapter != null) {
                        SparseBooleanArray selectedItems = userAdapter.checkedStates;
                        if (selectedItems != null) {
                            selectedItems.clear();
                            userAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };

    public void onSuccess(Response response, RequestType apiCall) {
        switch (apiCall) {
            case DEPARTMENT_USERS:
            case P2P_USERS_LIST:
                loading = false;
                // Department and organization pages are handled alike and appended, with
                // refreshing false so the reply's next URL is recorded.
                UsersListResponse resListResponse = (UsersListResponse) response.body();

                List<UsersListResponse.UserSummary> allUsers = resListResponse.results;
                showUsers(resListResponse, allUsers, false);

                break;

            case ORGANIZATION:
                // The organization reply is parsed as JSON from the text of the response body.
                String responseString = response.body().toString();

                try {
                    JSONObject rootObject = new JSONObject(responseString);
                    int organizationCount = rootObject.getInt("count");

                    // The picker row is shown only for more than one organization; otherwise both
                    // lists stay as they were.
                    if (organizationCount > 1) {
                        organizations = new ArrayList<>(organizationCount);
                        organizationNames = new ArrayList<>(organizationCount);
                        JSONArray orgArray = rootObject.getJSONArray("results");
                        for (int i = 0; i < orgArray.length(); i++) {
                            JSONObject obj = orgArray.getJSONObject(i);
                            int pk = obj.getInt("pk");
                            String name = obj.getString("name");
                            // A case-insensitive name match against the organization name from the
                            // arguments sets the preselected position and the organization key.
                            // Example: "sales team" matches "Sales Team".
                            if (name.equalsIgnoreCase(orgName)) {
                                selectedOrgIndex = i;
                                organizationPk = pk;
                                orgName = name;
                            }
                            organizationNames.add(name);
                            organizations.add(new OrganizationItem(pk, name));
                        }
                        orgLayout.setVisibility(View.VISIBLE);
                    } else {
                        orgLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Every organization reply is followed by the first users load, starting from the
                // unscoped first page.
                loadUsers(defaultUsersUrl);
                break;

            case SEARCH_USERS:
                UsersListResponse userListResponse = (UsersListResponse) response.body();
                List<UsersListResponse.UserSummary> searchResults = userListResponse.results;
                // Search results replace the current rows, and passing refreshing true keeps
                // nextUrl and blocks paging until the box is cleared.
                userAdapter.clearUsers(false);
                showUsers(userListResponse, searchResults, true);
                break;
        }
    }

    public final void loadP2PUsers(String apiUrl) {
        if (searchCount < 1) {
            // While searchCount is below 1, the selected-contact line is blanked on each load.
            selectedContactText.setText("");
        }

        // When no further page exists, or the first page is asked for again, the URL passed in is
        // replaced by the organization-scoped first page. Otherwise the server's next URL is used.
        if (organizationPk > 0 && (isLastPage || apiUrl.equals(defaultUsersUrl))) {
            // Example: organizationPk 7 gives the first page with "&affiliated=1&organization=7"
            // appended.
            apiUrl = AppController.getInstance().getSelectedUrl() + "profiles/api/users_light/?page=1&page_size=100&affiliated=1&organization=" + organizationPk;
        }
        HashMap<String, String> headers = AppController.getInstance().getHeaders();

        if (AppController.isNetworkAvailable()) {
            RestService.getInstance(getActivity()).getP2PUsersList(headers, apiUrl, new MyCallback(getActivity(), (RestCallback) this, true, getString(R.string.loading_users), RequestType.P2P_USERS_LIST));
        } else {
            AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error),this.context.getString(R.string.no_internet_connection));
        }
    }

    public void openDrawer() {
        ((NavigationDrawerFragment.NavigationDrawerCallbacks) context).onDrawerItemSelected(1, 0);
    }

    public final void showOrganizationPicker(ArrayList<OrganizationItem> orgItem, ArrayList<String> names) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(context.getString(R.string.select_organization));

        if (selectedOrgIndex == -1) {
            // Before any pick, the stored organization name is preselected; if it is not in the
            // list, indexOf returns -1 and nothing is checked.
            selectedOrgIndex = names.indexOf(SharedDatabase.getInstance(context).getOrganizationName());
        }

        // Choice clicks do nothing here; the checked position is read from the dialog's list when
        // OK is pressed.
        alertDialogBuilder.setSingleChoiceItems(names.toArray(new String[0]), selectedOrgIndex, (di, which) -> {});

        alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onOrganizationSelected(orgItem, dialog, which);
            }
        });

        alertDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        Dialog dialog = alertDialogBuilder.create();
        // The dialog closes only through OK or Cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void onOrganizationSelected(ArrayList<OrganizationItem> orgItem, DialogInterface dialog, int id) {
        // If nothing is checked this returns -1, and nothing changes.
        int selectedOrder = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (selectedOrder < 0) return;
        selectedOrgIndex = selectedOrder;
        int pk = orgItem.get(selectedOrder).pk;
        // Choosing the organization that is already current changes nothing.
        if (pk != organizationPk) {
            organizationPk = pk;
            orgName = orgItem.get(selectedOrder).name;
            orgNameText.setText(String.format("%s", orgName));
            // Count and team name are reset, the rows and selection are cleared with
            // clearUsers(true), and the proceed button is hidden.
            totalCount = 0;
            teamName = "";
            if (organizationPk > 0) {
                nextUrl = AppController.getInstance().getSelectedUrl() + "profiles/api/users_light/?page=1&page_size=100&affiliated=1&organization=" + organizationPk;
            } else {
                nextUrl = AppController.getInstance().getSelectedUrl() + "profiles/api/users_light/?page=1&page_size=100";
            }
            if (userAdapter != null) {
                userAdapter.clearUsers(true);
                proceedButton.setVisibility(View.GONE);
            }
            // defaultUsersUrl becomes this organization's first page, so clearing a later search
            // reloads within it.
            defaultUsersUrl = nextUrl;
            // The organization path is taken here whatever departmentPk holds.
            loadP2PUsers(defaultUsersUrl);
        }
    }

    public void openAppreciation(View v) {
        // With no selected users, nothing happens.
        if (selectedUsers != null && selectedUsers.size() > 0) {

            Intent intent = new Intent(context, AppreciateUserActivity.class);

            UsersListResponse resp = new UsersListResponse();
            // The selected users are wrapped in a response object so they travel as a single
            // "selected_users" extra.
            resp.results = selectedUsers;

            intent.putExtra("selected_users", resp);
            intent.putExtra("organization_pk", organizationPk);
            startActivity(intent);
        }
    }

    public boolean onSearchAction(TextView p1, int p2, KeyEvent p3) {
        // Only the search action is handled; returning false leaves any other action to default
        // handling.
        if (p2 == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // the search text is encoded so it cannot add or alter query parameters
            String query = Uri.encode(p1.getText().toString());

            String apiUrl;
            if (organizationPk > 0) {
                // Example: query "ann lee" with organizationPk 7 gives
                // "profiles/api/users/?affiliated=1&search=ann%20lee&organization=7&appreciation".
                apiUrl = AppController.getInstance().getSelectedUrl() + "profiles/api/users/?affiliated=1" + "&search=" + query + "&organization=" + organizationPk + "&appreciation";
            } else {
                apiUrl = AppController.getInstance().getSelectedUrl() + "profiles/api/users/?affiliated=1&search=" + query + "&appreciation";
            }
            HashMap<String, String> headers = AppController.getInstance().getHeaders();
            // showUsers hides the progress bar again when the results arrive.
            progressBar.setVisibility(View.VISIBLE);
            RestService.getInstance(getActivity()).searchP2PUsers(headers, apiUrl, new MyCallback(getActivity(), this, true, getString(R.string.loading_users), RequestType.SEARCH_USERS));
            return true;
        }
        return false;
    }

    /**
     * An organization's key and name. Items are added in the same order as organizationNames, so a
     * dialog position indexes both lists.
     */
    public class OrganizationItem {

        public int pk;
        public String name;

        public OrganizationItem(int pk, String name) {
            this.pk = pk;
            this.name = name;
        }
    }
}
