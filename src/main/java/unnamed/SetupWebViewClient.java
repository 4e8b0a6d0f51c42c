/*
 * Watches page loads in the tracker's web view and acts on the finished URL. A URL ending in
 * "null" hides the view and fetches connected services. A URL under the selected base URL turns on
 * JavaScript, hands the view to a script client, and reloads with an Authorization header.
 */
package unnamed;

import activity.userprofile.SetupTracker;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import utils.AppController;

public class SetupWebViewClient extends WebViewClient {
    public final SetupTracker tracker;

    public SetupWebViewClient(SetupTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);
        String BASE_URL = AppController.getInstance().getSelectedUrl();
        // The "null" suffix is tested first, so a base-URL page ending in "null" takes this branch
        // instead of the next one.
        if (url.endsWith("null")) {
            this.tracker.webView.setVisibility(View.GONE);
            tracker.fetchConnectedServices(true);
        } else if (url.startsWith(BASE_URL)) {
            tracker.webView.getSettings().setJavaScriptEnabled(true);
            // Replacing the client means this instance gets no further callbacks from the view.
            tracker.webView.setWebViewClient(new SetupScriptWebViewClient(tracker));
            String accessToken = AppController.getInstance().getAuthHeader();
            // The reload happens only for a token that is not blank after trimming; otherwise the
            // page stays as it is.
            if (!accessToken.trim().equals("")) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Authorization", accessToken);
                tracker.webView.loadUrl(url, extraHeaders);
            }
        }
    }

}
