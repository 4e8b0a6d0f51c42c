/*
 * Lets the user choose a step-count source: a fixed Google Fit entry, Samsung Health, or a tracker
 * linked through a web login. onCreate colors the header, posts a runnable on the reveal view and
 * asks the server which services exist and which are linked. The CONNECT_TRACKERS reply rebuilds
 * the list and sets the connected flags, where a service url of "false" marks a linked service.
 * Taps either offer a disconnect, switch to a phone-side source and open MainActivity, or swap the
 * list for a WebView login. Every request reports back through onSuccess/onFailure, which switch
 * on the request type.
 */
package activity.userprofile;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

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

import unnamed.ApiRequest;
import unnamed.DeviceSelectListener;
import unnamed.LayoutReadyRunnable;
import unnamed.OAuthWebViewClient;
import unnamed.RevealAnimatorListener;
import unnamed.SetupWebViewClient;
import unnamed.SharedDatabase;
import unnamed.TrackerAdapter;
import unnamed.TrackerItem;

import utils.AppController;
import utils.BaseActivity;

public class SetupTracker extends BaseActivity implements RestCallback {

    public WebView webView;
    public SharedDatabase preferences;
    public RecyclerView recyclerView;
    public TrackerAdapter adapter;
    /**
     * Rebuilt on each CONNECT_TRACKERS success; itemClickListener indexes it by adapter position,
     * so it must hold the same entries, in the same order, as the adapter built from it.
     */
    public List<TrackerItem> services;

    /**
     * True only until the first list is attached, so only the first adapter receives true.
     */
    public boolean firstLoad = true;
    public String headerColor;
    /**
     * These flags are set only while parsing CONNECT_TRACKERS and are all cleared together on a
     * disconnect success; any one of them being true blocks connecting another source.
     */
    public boolean jawboneConnected = false;
    public boolean fitbitConnected = false;
    public boolean garminConnected = false;
    public LinearLayout myView;
    public RelativeLayout relMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_tracker);

        preferences = new SharedDatabase(SetupTracker.this);
        headerColor = preferences.getThemeColor();

        webView = (WebView) findViewById(R.id.webView);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        myView = (LinearLayout) findViewById(R.id.my_view);
        relMain = (RelativeLayout) findViewById(R.id.rel_main);

        LinearLayout headerImage = (LinearLayout) findViewById(R.id.header_image);
        // A blank or missing stored color falls back to a fixed color; a non-blank value that is
        // not a valid color string makes Color.parseColor throw IllegalArgumentException.
        if (headerColor != null && !headerColor.trim().equals(""))
            headerImage.setBackgroundColor(Color.parseColor(headerColor));
        else
            headerImage.setBackgroundColor(Color.parseColor("#00ff00"));

        // View.post defers the runnable until after this view is attached, so it runs after layout
        // and not during onCreate.
        myView.post(new LayoutReadyRunnable(SetupTracker.this));

        // The first fetch passes false as the loader flag; refetches after a disconnect or a
        // failure pass true.
        fetchConnectedServices(false);
    }

    public final void fetchConnectedServices(boolean isLoader){

        // Without a network no request is made and only the error dialog is shown, so the list
        // stays empty.
        if (AppController.isNetworkAvailable()) {

            HashMap<String, String> header = AppController.getInstance().getHeaders();

            // MyCallback carries the CONNECT_TRACKERS type so that the reply is handled by that
            // case in onSuccess or onFailure.
            RestService.getInstance(this).checkConnectedService(header,
                new MyCallback<>(this, SetupTracker.this, isLoader,
                    getString(R.string.checking), ApiRequest.RequestType.CONNECT_TRACKERS));

        } else {
            showErrorDialog(getString(R.string.no_internet_connection));
        }
    }

    /**
     * Static entry point that takes the activity explicitly instead of using this.
     */
    public static void reloadConnectedServices(SetupTracker tracker, boolean isLoader) {
        tracker.fetchConnectedServices(isLoader);
    }

    public TrackerAdapter.ClickListener itemClickListener = new TrackerAdapter.ClickListener() {
        @Override
        public void onItemClick(int position) {

            // A url of "false" means the server already lists this service as linked, which is the
            // same test onSuccess uses to set the connected flags.
            String url = services.get(position).url;
            String url_name = services.get(position).name;

            if (url.equalsIgnoreCase("false")) {
                // Only these three names get the disconnect prompt; a linked entry with any other
                // name does nothing when tapped.
                if (url_name.equalsIgnoreCase("jawbone")
                        || url_name.equalsIgnoreCase("fitbit")
                        || url_name.equalsIgnoreCase("garmin")) {

                    AlertDialog.Builder ad = new AlertDialog.Builder(SetupTracker.this);
                    ad.setTitle("Warning");
                    String str = getString(R.string.disconnecting) + " " + url_name + " "
                            + getString(R.string.tracker_disconnect_warning) + " " + url_name;
                    ad.setMessage(str);
                    ad.setPositiveButton(getString(R.string.proceed),
                            new DeviceSelectListener(SetupTracker.this, url_name));
                    // The cancel button has no listener: an AlertDialog button dismisses the
                    // dialog after its click, so Cancel only closes it.
                    ad.setNegativeButton("Cancel", null);
                    AlertDialog alertDialog = ad.create();
                    alertDialog.show();
                }
            } else  {

                // This check comes before the GOOGLE and SHEALTH branches, so while any web
                // tracker is linked even the phone-side sources are refused.
                if (fitbitConnected || jawboneConnected || garminConnected ) {

                    showErrorDialog(getString(R.string.already_connected_to_tracker));

                } else if (url_name.equalsIgnoreCase("GOOGLE")) {

                    // The two phone-side sources are made mutually exclusive and the web-tracker
                    // flag is cleared, then the setup screen is left at once.
                    AppController.getInstance().setGoogleFitEnabled(true);
                    AppController.getInstance().setSHealthEnabled(false);
                    AppController.getInstance().setTrackerConnected(false);
                    openMainActivity();

                } else if (url_name.equalsIgnoreCase("SHEALTH")) {

                    AppController.getInstance().setSHealthEnabled(true);
                    AppController.getInstance().setGoogleFitEnabled(false);
                    AppController.getInstance().setTrackerConnected(false);
                    openMainActivity();

                } else {

                    // Clear cookies so the tracker login starts fresh
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        // The API 22+ path clears cookies asynchronously with no callback and then
                        // flushes; older devices use the CookieSyncManager sequence below instead.
                        CookieManager.getInstance().removeAllCookies(null);
                        CookieManager.getInstance().flush();
                    } else {
                        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(SetupTracker.this);
                        cookieSyncManager.startSync();
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookie();
                        cookieManager.removeSessionCookie();
                        cookieSyncManager.stopSync();
                        cookieSyncManager.sync();
                    }

                    // The login page replaces the list on screen; the list comes back only when a
                    // later CONNECT_TRACKERS success rebuilds it.
                    webView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                    if (url_name.equalsIgnoreCase("garmin")) {

                        webView.getSettings().setJavaScriptEnabled(true);
                        final SetupWebViewClient garminWebViewClient
                                = new SetupWebViewClient(SetupTracker.this);
                        webView.setWebViewClient(garminWebViewClient);
                        // Loading a blank page first clears any earlier page. The service url is
                        // then loaded with an Authorization header only when the stored auth
                        // header is non-blank, and otherwise the WebView stays on the blank page.
                        webView.loadUrl("about:blank");

                        String credentials = AppController.getInstance().getAuthHeader();
                        if (!credentials.trim().equals("")) {
                            HashMap<String, String> headers = new HashMap<>();
                            headers.put("Authorization", credentials);
                            webView.loadUrl(url, headers);
                        }

                    } else {

                        webView.getSettings().setJavaScriptEnabled(true);
                        // The redirect_uri query parameter of the login url is handed to
                        // OAuthWebViewClient; Uri.getQueryParameter returns null when the url has
                        // no such parameter.
                        Uri myUri = Uri.parse(url);
                        String redirect = myUri.getQueryParameter("redirect_uri");
                        OAuthWebViewClient oauthClient = new OAuthWebViewClient(SetupTracker.this, redirect);
                        webView.setWebViewClient(oauthClient);
                        webView.loadUrl(url);
                    }
                }
            }
        }
    };

    /**
     * Clears the tracker-setup flag, opens MainActivity with action "none" and finishes this
     * activity so that Back does not return here.
     */
    public final void openMainActivity() {

        preferences.setShowTrackerSetup(false);
        Intent intent = new Intent(SetupTracker.this, MainActivity.class);
        intent.putExtra("action", "none");
        startActivity(intent);
        finish();
    }

    /**
     * Marks a web tracker as the source and turns off both phone-side sources. Only a connected
     * garmin leaves this screen from here; the other trackers reach MainActivity through the
     * SEND_AUTH_CODE case.
     */
    public final void onTrackerConnected(){

        AppController.getInstance().setTrackerConnected(true);
        AppController.getInstance().setGoogleFitEnabled(false);
        AppController.getInstance().setSHealthEnabled(false);

        if (garminConnected) {
            openMainActivity();
        }
    }

    public final void showErrorDialog(String errorMessage){

        AppController.getInstance().showAlertMessageWithDuration(
                SetupTracker.this, true, getString(R.string.error), errorMessage);
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType apiCall) {

        // The fetch result, a disconnect and a connect.
        switch (apiCall) {

            case CONNECT_TRACKERS: {

                // The reply must hold urls.step_counter as an array of objects. A missing key
                // throws JSONException, which is only printed, and the adapter is then left
                // unchanged.
                String apiResponse = response.body().toString();

                try {

                    JSONObject obj = new JSONObject(apiResponse);
                    services = new ArrayList<>();

                    PackageManager packageManager = getApplicationContext().getPackageManager();
                    List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                    ArrayList<String> appList = new ArrayList<>();

                    for (ApplicationInfo packageInfo : packages) {
                        appList.add(packageInfo.packageName);
                    }

                    appList.contains("com.sec.android.app.shealth");

                    // The GOOGLE entry is always inserted first, with url "true" so that a tap
                    // takes the non-linked branch, and with a local drawable and an empty logo.
                    services.add(0, new TrackerItem("GOOGLE", "true",
                            R.drawable.step_googlefit, ""));

                    JSONArray userRewards = obj.getJSONObject("urls").getJSONArray("step_counter");

                    for (int i = 0; i < userRewards.length(); i++) {
                        JSONObject c = userRewards.getJSONObject(i);
                        // optString returns an empty string for a missing key, so an entry without
                        // a url is treated as not linked.
                        String url = c.optString("url");
                        String logo = c.optString("logo");
                        String name = c.optString("service_name");

                        // Names are upper-cased here; the click handler compares them ignoring
                        // case.
                        name = name.toUpperCase();

                        if (url.equalsIgnoreCase("false")) {

                            if (name.equalsIgnoreCase("jawbone")) {
                                jawboneConnected = true;
                                // onTrackerConnected runs once for each linked entry, and for
                                // garmin it opens MainActivity while this loop is still running.
                                onTrackerConnected();
                            } else if (name.equalsIgnoreCase("fitbit")) {
                                fitbitConnected = true;
                                onTrackerConnected();
                            } else if (name.equalsIgnoreCase("garmin")) {
                                garminConnected = true;
                                onTrackerConnected();
                            }
                        }

                        // Every entry is listed, linked or not; linked ones are told apart in the
                        // click handler by their "false" url.
                        services.add(new TrackerItem(name, url, 0, logo));
                    }

                    // The list always holds at least the GOOGLE entry at this point, so every
                    // successful parse shows the list and hides the WebView.
                    if (services.size() > 0) {

                        webView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(layoutManager);

                        adapter = new TrackerAdapter(SetupTracker.this,
                                services, firstLoad, itemClickListener, headerColor);

                        recyclerView.setAdapter(adapter);
                        // After this point any later rebuild, such as the one after a disconnect,
                        // passes false to the adapter.
                        firstLoad = false;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            break;

            case DISCONNECT_TRACKER: {

                // All three flags are cleared whichever service was removed; the refetch below
                // sets them again from the server's list.
                jawboneConnected = false;
                fitbitConnected = false;
                garminConnected = false;

                AppController.getInstance().showAlertMessageWithDuration(
                        SetupTracker.this, false, getString(R.string.message),
                        getString(R.string.successfully_disconnected));

                AppController.getInstance().setTrackerConnected(false);
                fetchConnectedServices(true);
            }
            break;

            case SEND_AUTH_CODE: {

                // Runs when the connect call succeeds: it records the tracker as the source and
                // then opens MainActivity.
                onTrackerConnected();
                openMainActivity();
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType apiCall) {

        switch (apiCall) {

            case CONNECT_TRACKERS:
            case DISCONNECT_TRACKER:
            case SEND_AUTH_CODE: {

                // A failure of the disconnect or connect call triggers a refetch. If the network is down,
                // that shows the no-internet dialog on top of this message.
                if (apiCall != ApiRequest.RequestType.CONNECT_TRACKERS) {
                    fetchConnectedServices(true);
                }

                AppController.getInstance().showAlertMessageWithDuration(
                        this, true, getString(R.string.message),
                        t.getLocalizedMessage());
            }
            break;

            default:
                break;
        }
    }

    /**
     * Static so it can be called with the activity as an argument. It sends the disconnect request
     * with the loader flag set, and the result arrives in this activity's onSuccess or onFailure
     * under DISCONNECT_TRACKER.
     */
    public static void disconnectTracker(SetupTracker tracker, final String serviceName){

        if (AppController.isNetworkAvailable()) {

            HashMap<String, String> header = AppController.getInstance().getHeaders();

            RestService.getInstance(tracker).disconnectService(header, serviceName,
                    new MyCallback<>(
                            tracker, tracker, true,
                            tracker.getString(R.string.disconnecting_dots),
                            ApiRequest.RequestType.DISCONNECT_TRACKER));

        } else {

            tracker.showErrorDialog(tracker.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Runs a 2.5-second circular reveal of the view in the given color. The radius is the full
     * diagonal: a 300 by 400 view gives hypot(300, 400) = 500, twice the 250 from the center to a
     * corner, so the circle covers the whole view well before it ends.
     */
    public static void revealBackground(SetupTracker tracker, ViewGroup myView, String color) {

        int cx = (myView.getLeft() + myView.getRight()) / 2;
        int cy = (myView.getTop() + myView.getBottom()) / 2;

        // get the final radius for the clipping circle
        float finalRadius = (float) Math.hypot(myView.getWidth(), myView.getHeight());

        Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0.0F, finalRadius);
        // The color is applied before the animation starts, so the reveal uncovers it; a malformed
        // color string throws here before the animation runs.
        myView.setBackgroundColor(Color.parseColor(color));
        anim.setDuration(2500L);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());

        anim.start();
        // RevealAnimatorListener is attached after start(); it still receives the end of the
        // animation because the animation runs asynchronously.
        anim.addListener(new RevealAnimatorListener(tracker));
    }
}
