/*
 * Full-screen WebView that opens the URL passed in the "special_rewards_url" extra, with
 * JavaScript and DOM storage enabled and pages fitted to the screen width. The nested client keeps
 * link navigation inside the same WebView. Every view access goes through the per-activity id
 * cache.
 */
package activity.rewardz;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.root.cerra_rewards.R;

import java.util.HashMap;

import unnamed.ViewIds;

import utils.BaseActivity;

public final class SpecialRewardsWebViewDetailActivity extends BaseActivity {
  /**
   * Maps view id to View; it is created lazily on the first lookup.
   */
  public HashMap _$_findViewCache;

  /**
   * Loads each non-null URL in this same WebView and returns true to mark the navigation as
   * handled; a null view or url raises an exception through the Kotlin null check.
   */
  public final class UrlWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
      if (webView == null) {
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
      } else if (url != null) {
        webView.loadUrl(url);
        return true;
      } else {
        Intrinsics.checkNotNullParameter(null, "url");
        throw null;
      }
    }
  }

  @Override
  @SuppressLint({"SetJavaScriptEnabled"})
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_special_rewards_webview);
    WebView webView = (WebView) _$_findCachedViewById(ViewIds.webView);
    Intrinsics.checkNotNullExpressionValue(webView, "webView");
    webView.setWebViewClient(new UrlWebViewClient());
    // Stays null when the intent has no extras or no "special_rewards_url" key.
    String url = null;
    ((WebView) _$_findCachedViewById(ViewIds.webView)).getSettings().setJavaScriptEnabled(true);
    ((WebView) _$_findCachedViewById(ViewIds.webView)).getSettings().setDomStorageEnabled(true);
    ((WebView) _$_findCachedViewById(ViewIds.webView)).getSettings().setLoadWithOverviewMode(true);
    ((WebView) _$_findCachedViewById(ViewIds.webView)).getSettings().setUseWideViewPort(true);
    ((WebView) _$_findCachedViewById(ViewIds.webView)).getSettings().setDefaultTextEncodingName("utf-8");
    Intent intent = getIntent();
    Bundle extras;
    // Both the intent and its extras can be absent, so each is checked before reading the URL.
    if (!(intent == null || (extras = intent.getExtras()) == null)) {
      url = extras.getString("special_rewards_url");
    }
    ((WebView) _$_findCachedViewById(ViewIds.webView)).loadUrl(url);
  }

  // Looks a view up once and caches it by id.
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
    // A stored null, for an id not found in the layout, counts as a miss, so findViewById runs
    // again on the next call.
    if (view == null) {
      view = findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }
}
