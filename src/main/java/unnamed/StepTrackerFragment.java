/*
 * Shows the step trackers a user can link, rebuilds that list from the server's connection report,
 * and runs the connect and disconnect flow for each tracker. checkConnections sends the request
 * whose CONNECT_TRACKERS result reaches loadTrackers, which keeps the JSON text in lastResponse,
 * sets the connection flags and rebinds the RecyclerView with trackerClickListener. A tap on a
 * connected item disconnects it, through a confirm dialog and disconnectTracker for server
 * trackers, or locally for Google Fit and S Health. A tap on an unconnected item starts that
 * service or opens its login page in the embedded WebView, which hides itself and calls
 * checkConnections again when the flow ends. Local changes rebuild the list from lastResponse
 * rather than fetching again, so they assume a report has already arrived.
 */
package unnamed;

import activity.userprofile.MainActivity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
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

import utils.AppController;

public class StepTrackerFragment extends Fragment implements RestCallback {
    /**
     * The click handler reads these flags so only one tracker can be linked at a time; the
     * Jawbone, Fitbit and Garmin flags are only set true by loadTrackers and only cleared by a
     * successful DISCONNECT_TRACKER. switchToggled is set by the sync switch and cleared once an
     * adapter has been bound.
     */
    public boolean switchToggled = false, googleConnected = false, sHealthConnected = false,
            isJawboneConnected =false, isFitbitConnected = false, isGarminConnected =false;
    /**
     * Stored in onAttach; the REST callbacks cast it to Activity for their alerts.
     */
    public Context context;

    public List<TrackerItem> trackers;

    public RecyclerView trackerList;
    public TableRow googleFitRow;
    public TextView enableText;
    /**
     * lastResponse holds the last JSON text given to loadTrackers so the list can be rebuilt
     * offline; colorTheme is passed to the adapter.
     */
    public String colorTheme, lastResponse;
    /**
     * Mirrors AppController.isSHealthEnabled and decides whether the first row is S Health or
     * Google Fit.
     */
    public boolean syncing;
    public WebView webView;

    public TrackerAdapter.ClickListener trackerClickListener = new TrackerAdapter.ClickListener() {
        @Override
        public void onItemClick(int position) {

            // A url of "false" marks a connected entry, both in the server list and in the first
            // row that loadTrackers builds.
            String url = trackers.get(position).url;
            String name = trackers.get(position).name;
            if (url.equalsIgnoreCase("false")) {
                // Names arrive upper-cased from loadTrackers, so they are compared without regard
                // to case.
                if(name.equalsIgnoreCase("jawbone") || name.equalsIgnoreCase("fitbit")||name.equalsIgnoreCase("garmin")){
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle(getString(R.string.warning));
                    dialog.setMessage(getString(R.string.disconnecting)+" "+name+" "+getString(R.string.tracker_disconnect_warning)+" "+name);

                    dialog.setPositiveButton(getString(R.string.proceed), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The server disconnect reports back as DISCONNECT_TRACKER, which
                            // clears the tracker flags and refreshes the list.
                            disconnectTracker(StepTrackerFragment.this, name);
                        }
                    });
                    dialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create().show();
                }
                else if (name.equalsIgnoreCase("GOOGLE")) {
                    // connectGoogleFit unsubscribes from step-count recording, marks Google Fit as
                    // disconnected and rebuilds the list.
                    connectGoogleFit(StepTrackerFragment.this);
                    googleConnected = false;
                } else if (name.equalsIgnoreCase("SHEALTH")) {
                    // Stops S Health through the activity, then rebuilds from lastResponse, which
                    // reads the S Health state again from AppController.
                    MainActivity.instance.stopSHealth();
                    sHealthConnected = false;
                    loadTrackers(lastResponse);
                }
            } else {
                // A new link is only allowed while no flag is set; otherwise the already-connected
                // error is shown.
                if (!isJawboneConnected&&!isFitbitConnected&&!sHealthConnected&&!googleConnected&&!isGarminConnected) {//check to disallow multiple connections
                       if(name.equalsIgnoreCase("GOOGLE")){
                            AppController.getInstance().setGoogleFitEnabled(true);
                            MainActivity.instance.startGoogleFit();
                            googleConnected = true;
                            // The host activity must implement NavigationDrawerCallbacks or this
                            // cast throws; it selects drawer item 0 and closes the drawer.
                            NavigationDrawerFragment.NavigationDrawerCallbacks nav = (NavigationDrawerFragment.NavigationDrawerCallbacks)getActivity();
                            nav.onDrawerItemSelected(0,0);
                            nav.onDrawerClosed();

                        }else if(name.equalsIgnoreCase("SHEALTH")){
                            AppController.getInstance().setSHealthEnabled(true);
                            MainActivity.instance.startSHealth();
                            sHealthConnected = true;
                            NavigationDrawerFragment.NavigationDrawerCallbacks nav = (NavigationDrawerFragment.NavigationDrawerCallbacks)getActivity();
                            nav.onDrawerItemSelected(0,0);
                            nav.onDrawerClosed();

                        }
                        else
                       {
                        Context context = StepTrackerFragment.this.context;

                        // Clears all WebView cookies before the login page loads, so no earlier
                        // session is reused: API 22 and up use removeAllCookies with no callback
                        // and then flush, while older versions go through CookieSyncManager.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            CookieManager.getInstance().removeAllCookies(null);
                            CookieManager.getInstance().flush();
                        } else{
                            CookieSyncManager mCookieSyncManager = CookieSyncManager.createInstance(context);
                            mCookieSyncManager.startSync();
                            CookieManager mCookieManager = CookieManager.getInstance();
                            mCookieManager.removeAllCookie();
                            mCookieManager.removeSessionCookie();
                            mCookieSyncManager.stopSync();
                            mCookieSyncManager.sync();
                        }
                        // The web view replaces the list until a flow ends; loadTrackers swaps
                        // them back.
                        webView.setVisibility(View.VISIBLE);
                        googleFitRow.setVisibility(View.GONE);
                        trackerList.setVisibility(View.GONE);

                        if(name.equalsIgnoreCase("garmin")) {
                            WebViewClient wvcDataloader = new WebViewClient() {
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    // URLs that success accepts are consumed here and never
                                    // loaded; all others load normally.
                                    return success(url);

                                }
                                public void onPageFinished(WebView view, String url){
                                    // Clears history after every page, so back navigation inside
                                    // the WebView cannot return to earlier login pages.
                                    view.clearHistory();
                                }
                            };

                            String urI = url;
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.setWebViewClient(wvcDataloader);
                            // Blanks the view first so the previous page is not shown while the
                            // new one loads.
                            webView.loadUrl("about:blank");
                            String header="";
                            header = AppController.getInstance().getAuthHeader();
                            // The Garmin page is only loaded when an auth header exists; with a
                            // blank header the view stays on the blank page and the list stays
                            // hidden.
                            if(!header.trim().equals("")){
                                HashMap<String,String> Headers = new HashMap<>();
                                Headers.put("Authorization",header);
                                webView.loadUrl(urI,Headers);
                            }
                            // Returns so the generic redirect_uri flow below does not also run for
                            // Garmin.
                            return;
                        }
                        webView.loadUrl("about:blank");
                        String urI = Uri.parse(url).toString();
                        webView.getSettings().setJavaScriptEnabled(true);
                        // Null when the URL has no redirect_uri parameter, and then the page never
                        // closes by itself.
                        String title = Uri.parse(url).getQueryParameter("redirect_uri");
                        webView.setWebViewClient(new WebViewClient() {
                            public void onPageFinished(WebView view, String url) {
                                // the tracker redirects back to redirect_uri once the account is linked
                                if (title != null && url.startsWith(title)) {
                                    webView.setVisibility(View.GONE);
                                    checkConnections();
                                }
                            }
                        });
                        webView.loadUrl(urI);
                       }
                } else {
                    // Reached when any tracker flag is already set.
                    showError(getString(R.string.already_connected_to_tracker));
                }

            }
        }
    };

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
        String PREFS_NAME  = "";
        SharedPreferences settings = null;
        // One specific package name reads a fixed preferences file; every other build reads
        // "token". colorTheme falls back to an empty string.
        if(context.getApplicationContext().getPackageName().equals("com.example.partner.ae")){
            PREFS_NAME  = "2131886199";
            settings = context.getSharedPreferences(PREFS_NAME, 0);
        }else{
            settings = context.getSharedPreferences("token", 0);
        }
        SharedPreferences.Editor editor = settings.edit();
        colorTheme = settings.getString("dynamic_color", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_step_tracker, container, false);

        trackerList = (RecyclerView) v.findViewById(R.id.rv_step_trackers);
        webView = (WebView) v.findViewById(R.id.webView);
        // The fragment keeps this WebView for every login flow, so its settings carry over between
        // flows.
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        trackerList.setLayoutManager(layoutManager);

        googleFitRow = (TableRow) v.findViewById(R.id.tr_googlefit);
        // The row, switch and hint start hidden; loadTrackers shows googleFitRow once the list is
        // bound.
        googleFitRow.setVisibility(View.GONE);
        final Switch syncSwitch = (Switch) v.findViewById(R.id.check);
        syncSwitch.setVisibility(View.GONE);
        enableText = (TextView) v.findViewById(R.id.tv_enable);
        enableText.setVisibility(View.GONE);

        if (AppController.getInstance().isSHealthEnabled())
            syncing = true;
        else
            syncing = false;

        // The switch is inverted from syncing: S Health enabled leaves it unchecked, Google Fit
        // mode leaves it checked.
        if (syncing) {
            syncSwitch.setChecked(false);
            enableText.setText(R.string.toggle_to_enable_google_fit);
        } else {
            syncSwitch.setChecked(true);
            enableText.setText(R.string.toggle_to_enable_samsung_shealth);
        }

        // The listener is attached after setChecked, so setting the initial state does not fire
        // it.
        syncSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton merchantList, boolean b) {
                // Tells the next adapter built in loadTrackers that the switch changed;
                // loadTrackers clears it after binding.
                switchToggled = true;
                if (b) {
                    // Checked selects Google Fit mode and stops S Health if AppController reports
                    // it connected.
                    AppController.getInstance().setSHealthEnabled(false);
                    AppController.getInstance().setGoogleFitEnabled(true);
                    enableText.setText(getString(R.string.toggle_to_enable_samsung_shealth));

                    sHealthConnected = AppController.getInstance().isSHealthConnected();
                    if (sHealthConnected) {
                        MainActivity.instance.stopSHealth();
                        sHealthConnected = false;
                    }
                    loadTrackers(lastResponse);

                } else {

                    // Unchecked selects S Health mode; when Google Fit is connected,
                    // connectGoogleFit rebuilds the list itself, so loadTrackers is only called
                    // directly in the other case.
                    AppController.getInstance().setGoogleFitEnabled(false);
                    AppController.getInstance().setSHealthEnabled(true);
                    enableText.setText(getString(R.string.toggle_to_enable_google_fit));
                    googleConnected = AppController.getInstance().isGoogleFitConnected();
                    if (googleConnected) {
                        connectGoogleFit(StepTrackerFragment.this);
                    } else {
                        loadTrackers(lastResponse);
                    }
                }
            }
        });

        return v;
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType apiCall) {
        // Disconnect and Jawbone failures refresh the list before alerting; a failed connection
        // check only alerts, which leaves the current list in place.
        switch (apiCall) {
            case DISCONNECT_TRACKER:
                checkConnections();
                AppController.getInstance().showAlertMessageWithDuration((Activity)context, true,
                        context.getString(R.string.message), t.getLocalizedMessage());
                break;
            case CONNECT_JAWBONE:
                checkConnections();
                AppController.getInstance().showAlertMessageWithDuration((Activity)context, true,
                        context.getString(R.string.message), t.getLocalizedMessage());
                break;
            case CONNECT_TRACKERS:
                AppController.getInstance().showAlertMessageWithDuration((Activity)context, true,
                        context.getString(R.string.message), t.getLocalizedMessage());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the connection state every time the fragment resumes.
        checkConnections();
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType apiCall) {
        switch (apiCall) {
            // A Jawbone connect only triggers a fresh connection check.
            case CONNECT_JAWBONE:
                checkConnections();
                break;
            case DISCONNECT_TRACKER:
                // One disconnect clears all three server-tracker flags, whichever tracker was
                // named.
                isJawboneConnected = false;
                isFitbitConnected = false;
                isGarminConnected = false;
                AppController.getInstance().showAlertMessageWithDuration((Activity)context, false,
                        context.getString(R.string.message), context.getString(R.string.successfully_disconnected));
                AppController.getInstance().setTrackerConnected(false);
                checkConnections();
                break;
            case CONNECT_TRACKERS:
                // Relies on the body's toString giving JSON text with urls.step_counter.
                loadTrackers(response.body().toString());
                break;
        }
    }

    /*
    * CHECK WHETHER TRACKER IS ALREADY CONNECTED OR NOT
    */
    public final void checkConnections() {
        // Without a network the request is skipped and an error is shown; the list keeps its last
        // state.
        if (AppController.isNetworkAvailable()) {
            RestService.getInstance(context).checkConnectedService(
                    AppController.getInstance().getHeaders(),
                    new MyCallback<>(context, this, true, context.getString(R.string.checking),
                            ApiRequest.RequestType.CONNECT_TRACKERS));
        } else {
            showError(context.getString(R.string.no_internet_connection));
        }
    }

    /*
    * DISCONNECT TRACKER (REST)
    */
    public static void disconnectTracker(final StepTrackerFragment frag, final String name) {
        // Static, so the fragment is passed in; the request goes out only when a network is
        // available and reports back as DISCONNECT_TRACKER.
        if (AppController.isNetworkAvailable()) {
            HashMap<String, String> headers = AppController.getInstance().getHeaders();

            RestService.getInstance(frag.context).disconnectService(headers, name,
                    new MyCallback<>(frag.context, frag, true, frag.context.getString(R.string.disconnecting_dots),
                            ApiRequest.RequestType.DISCONNECT_TRACKER));
        } else {
            frag.showError(frag.context.getString(R.string.no_internet_connection));
        }
    }

    public static void connectGoogleFit(final StepTrackerFragment frag) {
        // Unsubscribes the last signed-in Google account from cumulative step-count recording.
        Task<Void> task = Fitness.getRecordingClient(frag.context, GoogleSignIn.getLastSignedInAccount(frag.context))
                .unsubscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE);

        task.addOnSuccessListener(new OnSuccessListener<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                // On success the fragment also shows the Google Fit row again and rebuilds the
                // list.
                AppController.getInstance().setGoogleFitConnected(false);
                frag.googleConnected = false;
                frag.googleFitRow.setVisibility(View.VISIBLE);
                frag.loadTrackers(frag.lastResponse);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failure only sets the AppController flag back to connected; the fragment field
                // and the list keep the disconnected state.
                AppController.getInstance().setGoogleFitConnected(true);
            }
        });
        // These run at once, before the task finishes, so the list shows Google Fit as
        // disconnected right away.
        AppController.getInstance().setGoogleFitConnected(false);
        frag.googleConnected = false;
        frag.loadTrackers(frag.lastResponse);
    }


    public final void loadTrackers(String response) {
        try {
            // Stored before parsing, so malformed text is kept and parsed again on the next local
            // rebuild.
            lastResponse = response;
            JSONObject json = new JSONObject(response);
            // A new list is built on every call, so the adapter is always rebound with fresh
            // items.
            trackers = new ArrayList<>();

            if (AppController.getInstance().isSHealthEnabled())
                syncing = true;
            else
                syncing = false;

            if (syncing) {
                sHealthConnected = AppController.getInstance().isSHealthConnected();
                // The first row is added before the server list; its url is "false" when connected
                // and "true" otherwise, and it has a drawable but no logo URL.
                TrackerItem tracker = new TrackerItem("SHEALTH", sHealthConnected ? "false" : "true", R.drawable.s_health_icon, "");
                trackers.add(0, tracker);
            } else {
                googleConnected = AppController.getInstance().isGoogleFitConnected();
                TrackerItem tracker = new TrackerItem("GOOGLE", googleConnected ? "false" : "true", R.drawable.step_googlefit, "");
                trackers.add(0, tracker);
            }

            // A missing "urls" or "step_counter" throws JSONException; the catch below leaves the
            // adapter unchanged.
            JSONObject urls = json.getJSONObject("urls");
            JSONArray array = urls.getJSONArray("step_counter");

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);

                String url, logo, name;

                url = object.optString("url");
                logo = object.optString("logo");
                // optString gives "" for a missing key, and names are upper-cased here for the
                // click handler.
                name = object.optString("service_name").toUpperCase();

                if (url.equalsIgnoreCase("false")) {
                    //To check if jawbone, fitbit or garmin are connected
                    if (name.equalsIgnoreCase("jawbone"))
                        isJawboneConnected = true;
                    else if (name.equalsIgnoreCase("fitbit"))
                        isFitbitConnected = true;
                    else if (name.equalsIgnoreCase("garmin"))
                        isGarminConnected = true;
                }
                // Server trackers carry a logo URL and drawable 0.
                TrackerItem tracker = new TrackerItem(name, url, 0, logo);
                trackers.add(tracker);
            }
            if (isJawboneConnected || isFitbitConnected||isGarminConnected) {
                // The app-wide flag is true when any of Jawbone, Fitbit or Garmin is linked.
                AppController.getInstance().setTrackerConnected(true);
            } else
                AppController.getInstance().setTrackerConnected(false);

            /*
            * SHOW TRACKERS LIST
            */
            if (trackers.size() > 0) {
                // Always reached after a successful parse, because the S Health or Google Fit row
                // is added first.
                webView.setVisibility(View.GONE);
                trackerList.setVisibility(View.VISIBLE);
                googleFitRow.setVisibility(View.VISIBLE);

                // The adapter receives the one-shot switchToggled value, which is cleared right
                // after.
                TrackerAdapter adapter = new TrackerAdapter(context, trackers, switchToggled, trackerClickListener,colorTheme);
                trackerList.setAdapter(adapter);
                switchToggled = false;
            }
        } catch (JSONException e) {
            // Parse errors are only logged; nothing is shown to the user.
            e.printStackTrace();
        }
    }

    public final void showError(String message) {
        // Uses getActivity, while the REST callbacks cast the stored context instead.
        AppController.getInstance().showAlertMessageWithDuration(getActivity(), true, getString(R.string.error),
                message);
    }




    /**
     * Ends the Garmin web flow: a URL containing "close=true", or any URL without "http" such as a
     * custom scheme, hides the view, refetches connections and returns true so the WebView does
     * not load it.
     */
    private boolean success(String url) {

        if (url.contains("close=true")
                ){
            webView.setVisibility(View.GONE);
            checkConnections();
            return true;
        }
        else if(!url.contains("http")){
            webView.setVisibility(View.GONE);
            checkConnections();
            return true;
        }
        // False lets the WebView load the URL as usual.
        return false;
    }

}
