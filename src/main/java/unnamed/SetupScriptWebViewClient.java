/*
 * After the server page that records the tracker link finishes loading, hides the setup web view
 * and asks SetupTracker to fetch the connected services again.
 */
package unnamed;

import activity.userprofile.SetupTracker;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Set by SetupWebViewClient when the garmin flow comes back to the server: once the server's page,
 * loaded with the auth header, has finished, the link is recorded, so the web view is hidden and
 * the tracker list fetched again (a connected garmin then leaves SetupTracker for MainActivity).
 */
public class SetupScriptWebViewClient extends WebViewClient {
    public final SetupTracker tracker;

    public SetupScriptWebViewClient(SetupTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The refetch runs only after the page has finished, so the list reflects what that page
        // recorded.
        super.onPageFinished(view, url);
        tracker.webView.setVisibility(View.GONE);
        tracker.fetchConnectedServices(true);
    }
}
