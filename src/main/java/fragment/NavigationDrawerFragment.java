/*
 * Builds the side navigation menu. On attach it keeps the host as NavigationDrawerCallbacks, on
 * create it reads the connect-apps state, and on view creation it inflates the menu, loads the
 * logo and profile picture, and shows or hides rows from stored preferences. Every row tap and
 * every incoming "action" extra ends in selectItem, which stores the chosen position, closes the
 * drawer when one is set and reports the position with subPosition to the host. The host must
 * assign drawerLayout, drawerView and drawerState itself. The public setters let it later toggle
 * the tier label and the history, connect-apps and leaderboard rows.
 */
package fragment;

import activity.userprofile.MyProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.root.cerra_rewards.R;

import unnamed.DrawerState;
import unnamed.PreferenceEncryptor;
import unnamed.SharedDatabase;
import unnamed.StringUtils;

import utils.AppController;

public class NavigationDrawerFragment extends Fragment implements View.OnClickListener {
    /**
     * Cast from the host in onAttach and cleared in onDetach; selectItem checks for null, so a
     * selection after detach only stores the position.
     */
    public NavigationDrawerCallbacks callbacks;
    /**
     * Not assigned in this class; while it or drawerView is unset, selectItem and the close
     * actions skip closing the drawer.
     */
    public DrawerLayout drawerLayout;
    public View drawerView;
    /**
     * Parallel to drawableSelectorTextView: entry i is the view found under the id named at index
     * i.
     */
    public TextView[] textView;
    /**
     * Parallel to drawableSelectorLayout; highlightMenuItem indexes it by menu position.
     */
    public LinearLayout[] linearLayout;
    public TextView tvCurrentTierName;
    /**
     * Read once in onCreate, which runs before onCreateView tests it, so it must be non-null by
     * then.
     */
    public String connectAppsState;
    public ImageView ivProfilePicture;
    /**
     * Used only by onConfigurationChanged, so the host must set it before a configuration change
     * reaches this fragment.
     */
    public DrawerState drawerState;
    /**
     * Second argument selectItem passes to the host; it stays 0 except during the single
     * point-summary selection in openAction.
     */
    public int subPosition = 0;
    /**
     * Set in onAttach, before onCreateView uses it for resource lookups, the version label and the
     * profile picture load.
     */
    public Context context;

    /**
     * Of these methods, only onDrawerItemSelected is called from this class.
     */
    public interface NavigationDrawerCallbacks {
        void onDrawerItemSelected(int position, int subItem);

        void onSectionSelected(int position, int subItem);

        void onDrawerClosed();

        void onSubmenuOpened(int position, int subItem, String title);

        void onProfileUpdated(String name, String email, String profilePicture, String key);
    }

    public SharedDatabase sessionManager;
    public LinearLayout llDashboard, llRewards, llHistory, llP2P, llCalendar, llSetting, llConnectApps, llNotifications, llWorkplace,
            llUploadReceipt, llFacilityCheck, llReferral, llLeaderboard, llChat, llFlexiBenefit, llWhatsHappening, llPruRewards;
    public TextView tvUserName;
    public String packageName;
    public LinearLayout llEmergencyServices;

    /**
     * Id names resolved at runtime in onCreateView; their order sets each view's index in
     * textView.
     */
    public String[] drawableSelectorTextView = {"tv_dashboard", "tv_appreciate", "tv_chat", "tv_calendar", "tv_leaderboard",
            "tv_notification", "tv_facility_checkin", "tv_referral", "tv_rewards", "tv_history", "tv_connect_apps",
            "tv_settings", "tv_upload_receipt", "tv_workplace", "tv_flexi_benefit", "tv_whats_happening", "tv_pru_rewards"};
    /**
     * Order matters: history at 9, connect_apps at 10, setting at 11 and llUploadReceipt at 12
     * match the positions onClick passes to selectItem for those rows.
     */
    public String[] drawableSelectorLayout = {"dashboard", "llP2P", "lv_chat", "calander", "leaderboard",
            "notifications", "facilityCheck", "referral", "rewards1", "history", "connect_apps",
            "setting", "llUploadReceipt", "ll_workplace", "flexi_benefit", "llWhatsHappening", "pru_rewards"};
    /**
     * Shared by both profile-picture loads, so the avatar always gets corners rounded with radius
     * 8.
     */
    public RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(8));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Replaces the instance created in onCreate with a new one for this view.
        sessionManager = new SharedDatabase(getActivity());
        ivProfilePicture = (ImageView) view.findViewById(R.id.ivProfilePicture);

        ImageView ivOrgLogo = (ImageView) view.findViewById(R.id.ivOrgLogo);
        ivOrgLogo.setOnClickListener(this);

        ImageView ivPoweredBy = (ImageView) view.findViewById(R.id.ivPoweredBy);

        RequestManager requestManager = Glide.with(getActivity());
        StringBuilder logoUrl = new StringBuilder();
        StringUtils.appendBaseUrl(logoUrl);
        String logo = sessionManager.preferences.getString("logo_url", "");
        try {
            // The stored logo path is encrypted; if decryption throws, logo keeps the raw stored
            // value and is still appended to the URL.
            logo = PreferenceEncryptor.decrypt("logo_url", logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The launcher icon shows while the logo loads.
        StringUtils.appendAndLoad(logoUrl, logo, requestManager)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher))
                .into(ivOrgLogo);

        TextView tvVersion = (TextView) view.findViewById(R.id.tvVersion);
        // Label is the localized version string followed by a fixed literal version.
        tvVersion.setText(String.format("%s %s", context.getString(R.string.version), "2.0.09"));

        // ── Resolve menu views by resource name ───────────────────────────────
        textView = new TextView[drawableSelectorTextView.length];
        for (int i = 0; i < drawableSelectorTextView.length; i++) {
            // getIdentifier returns 0 when no id has that name in this package; that slot then
            // gets whatever findViewById returns for 0.
            int id = context.getResources().getIdentifier(drawableSelectorTextView[i], "id", context.getPackageName());
            textView[i] = (TextView) view.findViewById(id);
        }

        linearLayout = new LinearLayout[drawableSelectorLayout.length];
        for (int i = 0; i < drawableSelectorLayout.length; i++) {
            int id = context.getResources().getIdentifier(drawableSelectorLayout[i], "id", context.getPackageName());
            linearLayout[i] = (LinearLayout) view.findViewById(id);
        }

        // Runs before the preference-driven visibility checks below.
        sessionManager.reload();

        llDashboard = (LinearLayout) view.findViewById(R.id.dashboard);
        // Dashboard, rewards, history and P2P rows always start hidden; only history can be shown
        // again, through setHistoryVisible.
        llDashboard.setVisibility(View.GONE);

        llRewards = (LinearLayout) view.findViewById(R.id.rewards1);
        llRewards.setVisibility(View.GONE);

        llHistory = (LinearLayout) view.findViewById(R.id.history);
        llHistory.setVisibility(View.GONE);

        llP2P = (LinearLayout) view.findViewById(R.id.llP2P);
        llP2P.setVisibility(View.GONE);

        llCalendar = (LinearLayout) view.findViewById(R.id.calander);

        tvUserName = (TextView) view.findViewById(R.id.tvUserName);
        llFacilityCheck = (LinearLayout) view.findViewById(R.id.facilityCheck);
        llReferral = (LinearLayout) view.findViewById(R.id.referral);
        llSetting = (LinearLayout) view.findViewById(R.id.setting);
        llEmergencyServices = (LinearLayout) view.findViewById(R.id.emergency_serveices);
        llConnectApps = (LinearLayout) view.findViewById(R.id.connect_apps);
        llNotifications = (LinearLayout) view.findViewById(R.id.notifications);
        llLeaderboard = (LinearLayout) view.findViewById(R.id.leaderboard);
        llChat = (LinearLayout) view.findViewById(R.id.lv_chat);
        llWorkplace = (LinearLayout) view.findViewById(R.id.ll_workplace);
        llUploadReceipt = (LinearLayout) view.findViewById(R.id.llUploadReceipt);
        llWhatsHappening = (LinearLayout) view.findViewById(R.id.llWhatsHappening);

        // The default -1 means a missing key hides the row; only a positive value shows it.
        if (sessionManager.preferences.getInt("enable_receipts_upload", -1) > 0)
            llUploadReceipt.setVisibility(View.VISIBLE);
        else
            llUploadReceipt.setVisibility(View.GONE);


        tvCurrentTierName = (TextView) view.findViewById(R.id.tvCurrentTierName);

        // The chat row is always hidden, although it still gets a click listener below.
        llChat.setVisibility(View.GONE);
        if (sessionManager.isLeaderboardHidden())
            llLeaderboard.setVisibility(View.GONE);
        else
            llLeaderboard.setVisibility(View.VISIBLE);

        // For example "0" or "  " hides the row and "1" shows it.
        if (!connectAppsState.equals("0") && !connectAppsState.trim().equals(""))
            llConnectApps.setVisibility(View.VISIBLE);
        else
            llConnectApps.setVisibility(View.GONE);

        // ── What's-happening visibility (shown only while the flag is 0) ──────
        if (sessionManager.isLimitedMenu()) {
            // The default 0 means a missing flag shows the row; outside the limited menu this row
            // keeps the visibility set in the layout.
            if (sessionManager.preferences.getInt("is_whatson_available", 0) == 0) {
                llWhatsHappening.setVisibility(View.VISIBLE);
            } else {
                llWhatsHappening.setVisibility(View.GONE);
            }

            // The limited menu overrides the leaderboard rule above and also hides facility
            // check-in.
            llLeaderboard.setVisibility(View.GONE);
            llFacilityCheck.setVisibility(View.GONE);
        }

        // ── Click listeners ───────────────────────────────────────────────────
        llFacilityCheck.setOnClickListener(this);
        llReferral.setOnClickListener(this);
        llCalendar.setOnClickListener(this);
        llConnectApps.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        llChat.setOnClickListener(this);
        llHistory.setOnClickListener(this);
        llUploadReceipt.setOnClickListener(this);
        llWhatsHappening.setOnClickListener(this);
        llWorkplace.setOnClickListener(this);

        // Read by the logo-click handler to choose its branch.
        packageName = getActivity().getPackageName();

        ivOrgLogo.setVisibility(View.VISIBLE);

        llLeaderboard.setOnClickListener(this);
        llEmergencyServices.setOnClickListener(this);
        llNotifications.setOnClickListener(this);

        String userName = sessionManager.getUserName();
        String profilePicture = sessionManager.getProfilePicture();

        tvUserName.setText(userName);
        // URL is the base URL plus the stored picture path; openAction("none") reloads it,
        // building the base with StringUtils.appendBaseUrl instead.
        Glide.with(context).load(AppController.getInstance().getBaseUrl() + profilePicture).apply(requestOptions).into(ivProfilePicture);

        String enableFacilityCheck = sessionManager.preferences.getString("enable_facility_checkin", "");
        String enableReferralPage = sessionManager.preferences.getString("enable_referral_page", "");

        // Only the exact value "0" hides; a missing key gives "" and leaves the row as set above,
        // so these checks can hide rows but never show them again.
        if (enableFacilityCheck.equals("0")) llFacilityCheck.setVisibility(View.GONE);
        if (enableReferralPage.equals("0")) llReferral.setVisibility(View.GONE);

        // Emergency services is always hidden, though it has a listener.
        llEmergencyServices.setVisibility(View.GONE);

        TextView viewProfile = (TextView) view.findViewById(R.id.tvViewProfile);
        ImageView ivCloseMenu = (ImageView) view.findViewById(R.id.ivCloseMenu);

        viewProfile.setOnClickListener(this);
        // The picture, the name and the view-profile link all reach the same profile case in
        // onClick.
        ivProfilePicture.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        ivCloseMenu.setOnClickListener(this);

        llFlexiBenefit = (LinearLayout) view.findViewById(R.id.flexi_benefit);
        llFlexiBenefit.setOnClickListener(this);
        // Flexi benefit and the rewards row below get listeners but start hidden; nothing in this
        // class shows them.
        llFlexiBenefit.setVisibility(View.GONE);

        llPruRewards = (LinearLayout) view.findViewById(R.id.pru_rewards);
        llPruRewards.setOnClickListener(this);
        llPruRewards.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // Uses the intent that started the host, so an "action" extra in it opens that section
        // once the activity exists.
        openAction(getActivity().getIntent());
    }

    /**
     * Opens the section that the main screen's "action" extra names, when it is created and when an
     * open main screen is brought to the front with one (MainActivity.onNewIntent).
     */
    public void openAction(Intent i) {
        final String action = i.getStringExtra("action");
        // Only open_conversations is compared ignoring case; the other values must match exactly,
        // and a null or unknown action changes nothing.
        if (action != null && action.equalsIgnoreCase("open_conversations")) {
            selectItem(2);
        } else if (action != null && action.equals("open_leaderboard"))
            selectItem(4);
        else if (action != null && action.equals("open_p2p"))
            selectItem(1);
        else if (action != null && action.equals("none")) {
            // Besides selecting position 0, "none" refreshes the name and avatar so profile
            // changes appear in the menu.
            selectItem(0);

            tvUserName.setText(sessionManager.getUserName());
            StringBuilder builder = new StringBuilder();
            StringUtils.appendBaseUrl(builder);
            String profileUrl = builder.append(sessionManager.getProfilePicture()).toString();
            Glide.with(context).load(profileUrl).apply(requestOptions).into(ivProfilePicture);
        } else if (action != null && action.equals("connected_apps")) {
            selectItem(10);
        } else if (action != null && action.equals("refer")) {
            selectItem(7);
        } else if (action != null && action.equals("facility_checkin")) {
            selectItem(6);
        } else if (action != null && action.equals("point_summery")) {
            // subPosition is 1 for this one call and reset right after, so later selections report
            // 0.
            subPosition = 1;
            selectItem(0);
            subPosition = 0;
        } else if (action != null && action.equals("event_checkin")) {
            subPosition = 0;
            selectItem(3);
        } else if (action != null && action.equals("open_history")) {
            selectItem(9);
        } else if (action != null && action.equals("upload_receipt")) {
            selectItem(12);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
        try {
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            // Rethrown with a clearer message, so attaching to a host that lacks the callbacks
            // fails at once.
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SharedDatabase(getActivity());
        connectAppsState = sessionManager.getConnectAppsState();
    }

    public final void selectItem(int position) {
        sessionManager.editor.putInt("position", position);
        // commit writes synchronously, so the stored "position" is in place before the host
        // callback runs.
        sessionManager.editor.commit();

        if (drawerLayout != null) drawerLayout.closeDrawer(drawerView, true);
        // For example, tapping the history row calls onDrawerItemSelected(9, 0).
        if (callbacks != null) callbacks.onDrawerItemSelected(position, subPosition);
    }


    public void highlightMenuItem(int position) {
        // The row at position gets the highlight colour and every other row white; for example, 9
        // shades the history row, and a position outside 0..16 leaves all rows white.
        if (linearLayout.length > 0) {
            for (int i = 0; i < linearLayout.length; i++) {
                if (i == position) {
                    linearLayout[position].setBackgroundColor(Color.parseColor("#f0f0f0"));
                } else {
                    linearLayout[i].setBackgroundColor(Color.WHITE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each row id maps to a fixed menu position; the profile, close and logo ids do not call
        // selectItem.
        switch (view.getId()) {
            case R.id.facilityCheck:
                selectItem(6);
                break;
            case R.id.history:
                selectItem(9);
                break;
            case R.id.connect_apps:
                selectItem(10);
                break;
            case R.id.setting:
                selectItem(11);
                break;
            case R.id.referral:
                selectItem(7);
                break;
            case R.id.lv_chat:
                selectItem(2);
                break;
            case R.id.leaderboard:
                selectItem(4);
                break;
            case R.id.llUploadReceipt:
                selectItem(12);
                break;

            case R.id.ll_workplace:
                selectItem(13);
                break;

            case R.id.flexi_benefit:
                selectItem(15);
                break;

            case R.id.llWhatsHappening:
                selectItem(14);
                break;

            case R.id.pru_rewards:
                selectItem(16);
                break;

            case R.id.calander:
                selectItem(3);
                break;
            case R.id.notifications:
                selectItem(5);
                break;

            case R.id.tvViewProfile:
            case R.id.ivProfilePicture:
            case R.id.tvUserName:
                // The profile screen replaces the host, which is finished, so going back from the
                // profile does not return to this menu.
                Intent intent = new Intent(getActivity(), MyProfile.class);
                if (drawerLayout != null) drawerLayout.closeDrawer(drawerView, true);
                startActivity(intent);
                getActivity().finish();
                break;

            case R.id.ivCloseMenu:
                if (drawerLayout != null) drawerLayout.closeDrawer(drawerView, true);
                break;

            case R.id.ivOrgLogo:
                // The organisation logo opens a companion app or portal depending on the build
                if (getActivity().getApplicationContext().getPackageName().equals("com.root.skordbs")) {

                    Context activity = getActivity();
                    // Null when that package is not installed or has no launcher activity, in
                    // which case the app-store page for it is opened instead.
                    Intent ii = activity.getPackageManager().getLaunchIntentForPackage("com.root.flab");
                    if (ii == null) {
                        ii = new Intent(Intent.ACTION_VIEW);
                        ii.setData(Uri.parse("market://details?id=com.root.flab"));
                    } else {
                        ii.putExtra("is_dbs", true);
                        ii.putExtra("dbs_email", sessionManager.getEmail());
                        ii.putExtra("dbs_password", sessionManager.getPassword());
                    }


                    // The chosen intent is started in a new task.
                    ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(ii);
                } else if (packageName.equals("com.root.unilever.ae")) {
                    PackageManager packageManager2 = getActivity().getPackageManager();
                    boolean installed = false;
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // which is what sets installed.
                        packageManager2.getPackageInfo("com.ionicframework.uengage647310", PackageManager.GET_ACTIVITIES);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                    if (installed) {
                        // Launch the app if the package is already installed
                        Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.ionicframework.uengage647310");
                        // Even when installed, the package may have no launch intent; the tap then
                        // does nothing.
                        if (LaunchIntent != null) {
                            startActivity(LaunchIntent);
                        }
                    } else {
                        // When the app is absent, a web page opens in the browser instead.
                        Intent ii = new Intent(Intent.ACTION_VIEW);
                        ii.setData(Uri.parse("http://portal.manage.microsoft.com/"));
                        startActivity(ii);
                    }
                } else if (packageName.equals("com.root.dhl.uae")) {
                    // This build always opens a web page.
                    Intent ii = new Intent(Intent.ACTION_VIEW);
                    ii.setData(Uri.parse("https://rewards-portal.example/"));
                    startActivity(ii);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DrawerState drawerState = this.drawerState;
        // Refreshes the drawer indicator, then reloads its drawable from the stored resource so it
        // matches the new configuration before syncState applies it.
        drawerState.refreshUpIndicator();
        drawerState.drawerImage = ContextCompat.getDrawable(drawerState.activity, drawerState.drawerImageResource);
        drawerState.syncState();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // After this, selectItem still stores positions but no longer notifies a host.
        callbacks = null;
    }

    public void setTierName(String tierName) {
        // Both null and "" hide the label; any other text is shown as given.
        if (!TextUtils.isEmpty(tierName)) {
            tvCurrentTierName.setVisibility(View.VISIBLE);
            tvCurrentTierName.setText(tierName);
        } else {
            tvCurrentTierName.setVisibility(View.GONE);
        }
    }

    public void setHistoryVisible(boolean isVisible) {
        if (isVisible) {
            llHistory.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
        }
    }

    public void updateConnectAppsVisibility(boolean isVisible) {
        // Passing true clears "step_activity_limit" and hides the row; false only shows the row.
        if (isVisible) {
            sessionManager.editor.putString("step_activity_limit", "");
            sessionManager.editor.commit();
            llConnectApps.setVisibility(View.GONE);
        } else
            llConnectApps.setVisibility(View.VISIBLE);
    }

    public void updateLeaderboardVisibility() {
        // Repeats the onCreateView leaderboard rule but does not check the limited menu, so it can
        // show the row again in that mode.
        if (sessionManager.isLeaderboardHidden())
            llLeaderboard.setVisibility(View.GONE);
        else
            llLeaderboard.setVisibility(View.VISIBLE);
    }
}
