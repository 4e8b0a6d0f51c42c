/*
 * Shows the user's activity tracker services in a list and lets them connect or disconnect each
 * one. Each resume calls checkConnectedServices, and its CONNECT_TRACKERS reply is parsed in
 * onSuccess into the trackers list and a TrackerAdapter. A tap on an entry either sends a
 * disconnect request or clears web state, hides the list and opens the tracker's URL in the
 * WebView. TrackerWebViewClient watches for that URL's redirect_uri and switches back to the list
 * when it appears. Disconnect and revoke replies re-query the server, so the list is rebuilt from
 * its answer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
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

import androidx.fragment.app.Fragment;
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

import utils.AppController;

public class ActivityTrackerFragment extends Fragment implements RestCallback {

    /**
     * Set in onAttach and used for requests, strings and alerts; the alerts cast it to Activity,
     * so callbacks expect a host Activity.
     */
    public Context context;
    /**
     * Replaced on each CONNECT_TRACKERS success; the click listener reads it by adapter position.
     */
    public List<TrackerItem> trackers;
    public RecyclerView recyclerView;
    public WebView webView;
    /**
     * Preference "dynamic_color", or an empty string when unset; passed to every TrackerAdapter
     * built here.
     */
    public String dynamicColor;

    public TrackerAdapter.ClickListener itemClickListener = new TrackerAdapter.ClickListener() {
        @Override
        public void onItemClick(int position) {
            String url = trackers.get(position).url;

            // A url of "false" marks a connected tracker, which is disconnected on tap
            if (url.equalsIgnoreCase("false")) {
                // Any connected entry not named runkeeper (ignoring case) is disconnected as
                // strava.
                if (trackers.get(position).name.equalsIgnoreCase("runkeeper")) {
                    disconnect(ActivityTrackerFragment.this, "runkeeper");
                } else {
                    disconnect(ActivityTrackerFragment.this, "strava");
                }
            } else {
                // Cookies and cache are wiped first, so the provider's page opens with no earlier
                // session.
                clearCaches(context, webView);
                webView.clearView();
                webView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

                if (trackers.get(position).name.equalsIgnoreCase("runkeeper")) {
                    // JavaScript is on only for runkeeper; every other tracker page loads with it
                    // off.
                    webView.getSettings().setJavaScriptEnabled(true);
                } else {
                    webView.getSettings().setJavaScriptEnabled(false);
                }
                Uri uri = Uri.parse(url);
                // For a URL whose query holds redirect_uri=X, any later URL containing X counts as
                // the callback.
                String uriString = uri.getQueryParameter("redirect_uri");
                webView.setWebViewClient(new TrackerWebViewClient(uriString));
                webView.loadUrl(url);
            }
        }
    };

    public ActivityTrackerFragment() {
        // Required empty public constructor
    }

    /**
     * Wipes history, form data, the disk cache and all cookies, and sets no-cache mode for later
     * loads. From API 22 cookies are removed through CookieManager and flushed; older versions
     * remove them inside a CookieSyncManager sync.
     */
    public static void clearCaches(Context context, WebView web) {

        web.clearHistory();
        web.clearFormData();
        web.clearCache(true);
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();

        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        SharedPreferences settings;
        // The preferences file name depends on the app's package name; any other package reads
        // "token".
        if (context.getApplicationContext().getPackageName().equals("com.root.unilever.ae")) {
            settings = context.getSharedPreferences("2131886199", Context.MODE_PRIVATE);
        } else {
            settings = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        }
        settings.edit();
        dynamicColor = settings.getString("dynamic_color", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_activity_tracker, container, false);
        // Both views are kept in fields because the callbacks switch them later.
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_activity_trackers);
        webView = (WebView) view.findViewById(R.id.webView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries on every resume, so the list is refreshed whenever the fragment comes back
        // into view.
        checkConnectedServices();
    }

    /**
     * Static, taking the fragment, which receives the result as DISCONNECT_TRACKER. When offline,
     * only the error is shown and no request is sent.
     */
    public static void disconnect(ActivityTrackerFragment fragment, String name) {
        if (AppController.isNetworkAvailable()) {
            HashMap<String, String> headers = AppController.getInstance().getHeaders();
            RestService.getInstance(fragment.context).disconnectService(headers, name,
                    new MyCallback<>(fragment.context, fragment, true, fragment.context.getString(R.string.disconnecting_dots),
                            ApiRequest.RequestType.DISCONNECT_TRACKER));
        } else {
            fragment.showError(fragment.context.getString(R.string.no_internet_connection));
        }
    }

    public final void checkConnectedServices() {
        if (AppController.isNetworkAvailable()) {
            HashMap<String, String> headers = AppController.getInstance().getHeaders();
            // The fragment is the callback, so the reply comes back as CONNECT_TRACKERS in
            // onSuccess or onFailure.
            RestService.getInstance(context).checkConnectedService(headers,
                    new MyCallback<>(context, this, true, context.getString(R.string.checking),
                            ApiRequest.RequestType.CONNECT_TRACKERS));
        } else {
            showError(context.getString(R.string.no_internet_connection));
        }
    }

    public final void showError(String error) {
        // Alert titled with the error string; its second argument is true here.
        AppController.getInstance().showAlertMessageWithDuration(getActivity(), true, getString(R.string.error), error);
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType apiCall) {
        switch (apiCall) {
            // Failures of all three tracker calls show the error; failed revoke or disconnect
            // calls then reload the list so it matches the server.
            case CONNECT_TRACKERS:
            case REVOKE_TRACKERS:
            case DISCONNECT_TRACKER:
                AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.message), t.getLocalizedMessage());
                if (apiCall != ApiRequest.RequestType.CONNECT_TRACKERS) {
                    checkConnectedServices();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType apiCall) {
        switch (apiCall) {
            case CONNECT_TRACKERS:
                // The body's string form is parsed as JSON and must hold urls.activity_tracker as
                // an array.
                String objectString = response.body().toString();
                try {
                    JSONObject responseObject = new JSONObject(objectString);
                    trackers = new ArrayList<>();
                    JSONObject dataObject = responseObject.getJSONObject("urls");
                    JSONArray trackersArray = dataObject.getJSONArray("activity_tracker");
                    for (int i = 0; i < trackersArray.length(); i++) {
                        JSONObject trackerObject = trackersArray.getJSONObject(i);
                        // optString yields an empty string for a missing key, so an entry without
                        // url goes to the web branch, not the disconnect one.
                        String url = trackerObject.optString("url");
                        String logo = trackerObject.optString("logo");
                        String serviceName = trackerObject.optString("service_name");
                        // Names are upper-cased; the click listener compares them ignoring case,
                        // so runkeeper still matches.
                        serviceName = serviceName.toUpperCase();
                        trackers.add(new TrackerItem(serviceName, url, 0, logo));
                    }
                    // With an empty array the views and the current adapter are left as they were.
                    if (trackers.size() > 0) {
                        webView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        TrackerAdapter adapter = new TrackerAdapter(context, trackers, false, itemClickListener, dynamicColor);
                        recyclerView.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    // A parse error is only logged; the views keep what they showed.
                    e.printStackTrace();
                }
                break;

            case DISCONNECT_TRACKER:
                // On success the user sees a confirmation, and then the list is reloaded.
                AppController.getInstance().showAlertMessageWithDuration((Activity) context, false, context.getString(R.string.message), this.context.getString(R.string.successfully_disconnected));
                checkConnectedServices();
                break;

            case REVOKE_TRACKERS:
                // A successful revoke only reloads the list.
                checkConnectedServices();
                break;
        }
    }

    /**
     * Ends the in-app web flow when the tracker redirects to its callback URI.
     */
    private class TrackerWebViewClient extends WebViewClient {
        String callbackUri;

        TrackerWebViewClient(String callbackUri) {
            this.callbackUri = callbackUri;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the redirect target itself; reaching it
            // ends the web flow as its page would.
            boolean callback = url.contains(callbackUri);
            if (callback) {
                // The callback page is never loaded, so onPageFinished is called by hand to close
                // the flow.
                onPageFinished(view, url);
            }
            return callback;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Reaching the callback closes the web flow and shows the list as the server now has it.
            if (url.trim().contains(callbackUri)) {
                webView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                checkConnectedServices();
            }
        }
    }
}
