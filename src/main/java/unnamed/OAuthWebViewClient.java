/*
 * WebView client for the tracker linking flow that checks each navigation against the redirect
 * URI. A match hides SetupTracker's web view. When online, it then either posts the redirected URL
 * with the user's headers through RestService, with the tracker handling the reply as
 * SEND_AUTH_CODE, or reloads the connected services when there is no code. Offline, it shows an
 * error dialog instead.
 */
package unnamed;

import activity.userprofile.SetupTracker;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.root.cerra_rewards.R;

import java.util.HashMap;

import retrofit.MyCallback;
import retrofit.RestService;

import utils.AppController;

/**
 * Watches the tracker's OAuth pages in SetupTracker for the redirect URI and sends the redirected
 * URL to the server, whose answer (SEND_AUTH_CODE) finishes the link.
 */
public class OAuthWebViewClient extends WebViewClient {
    public final SetupTracker tracker;
    public final String redirectUri;

    public OAuthWebViewClient(SetupTracker tracker, String redirectUri) {
        this.tracker = tracker;
        this.redirectUri = redirectUri;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A tracker url without a redirect_uri leaves nothing to watch for. The match is a prefix
        // match, so a redirect that carries a query string is still caught.
        if (redirectUri != null && url.startsWith(redirectUri)) {
            // getQueryParameter returns the decoded value, or null when the URL has no code
            // parameter.
            String code = Uri.parse(url).getQueryParameter("code");
            // The view is hidden before the outcome is known, so the redirect page stays out of
            // sight whichever branch follows.
            tracker.webView.setVisibility(View.GONE);
            if (AppController.isNetworkAvailable()) {
                // No code, or the text "null", means the user did not grant access, so the list is
                // fetched again instead.
                if (code != null && !code.equalsIgnoreCase("null")) {
                    HashMap<String, String> headers = AppController.getInstance().getHeaders();
                    // The whole redirected URL is sent, not just the code.
                    RestService.getInstance(tracker).sendAuthCode(headers, url,
                            new MyCallback<>(tracker, tracker, true, tracker.getString(R.string.please_wait),
                                    ApiRequest.RequestType.SEND_AUTH_CODE));
                } else {
                    SetupTracker.reloadConnectedServices(tracker, true);
                }
            } else {
                tracker.showErrorDialog(tracker.getString(R.string.no_internet_connection));
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
