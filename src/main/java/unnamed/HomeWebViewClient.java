/*
 * Watches page loads in the step tracker's web view. Once a page under the app's selected URL
 * finishes loading, it asks the fragment to check connections and hides the web view.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import utils.AppController;

public class HomeWebViewClient extends WebViewClient {

    public final StepTrackerFragment owner;

    public HomeWebViewClient(StepTrackerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView wv, String url) {
        super.onPageFinished(wv, url);

        String choiceURL = AppController.getInstance().getSelectedUrl();
        // A blank selection is skipped, since an empty prefix would match every URL.
        if (choiceURL.trim().equals("")) {
            return;
        }

        if (url.startsWith(choiceURL)) {
            owner.checkConnections();
            owner.webView.setVisibility(View.GONE);
        }

    }
}
