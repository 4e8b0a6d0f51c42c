/*
 * Handles WebView navigations whose URL starts with the configured redirect prefix and hides the
 * host fragment's WebView. When the network is up and the redirect carries a usable "code" query
 * parameter, it sends the full redirect URL through RestService as a SEND_AUTH_CODE request, with
 * the fragment as the callback receiver. Without a code it asks the fragment to check connections
 * again, and without network it shows an error.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.root.cerra_rewards.R;

import java.util.HashMap;

import retrofit.MyCallback;
import retrofit.RestService;

import utils.AppController;

public class AuthRedirectClient extends WebViewClient {
  public final StepTrackerFragment host;
  public final String redirectPrefix;

  public AuthRedirectClient(StepTrackerFragment stepTrackerFragment, String redirectUri) {
    this.host = stepTrackerFragment;
    this.redirectPrefix = redirectUri;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Only URLs with redirectPrefix are handled here; every other URL goes straight to the base
    // class.
    if (url.startsWith(redirectPrefix)) {
      Uri finalUri = Uri.parse(url);
      String code = finalUri.getQueryParameter("code");
      host.webView.setVisibility(View.GONE);
      if(AppController.isNetworkAvailable()){
        // The literal text "null" counts as no code, so a redirect ending in "?code=null" goes to
        // checkConnections instead of the request.
        if(code!=null&&!code.equalsIgnoreCase("null")){
          if (AppController.isNetworkAvailable()) {
            HashMap<String, String> headers = AppController.getInstance().getHeaders();
            Context context = host.context;
            RestService.getInstance(host.context)
                .sendAuthCode(headers, url, new MyCallback<>(context, host, true, context.getString(R.string.please_wait), ApiRequest.RequestType.SEND_AUTH_CODE));
          } else {
            host.showError(host.getString(R.string.no_internet_connection));
          }
        }else{
          host.checkConnections();
        }
      }else{
        host.showError(host.getString(R.string.no_internet_connection));
      }
    }
    // Handled redirects also return the base class result, so the base class decides whether the
    // WebView goes on loading.
    return super.shouldOverrideUrlLoading(view, url);
  }
}
