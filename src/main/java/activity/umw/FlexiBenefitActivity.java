/*
 * WebView screen that opens a fixed portal welcome page with JavaScript and DOM storage on and
 * pages fitted to the screen width. The nested client loads each followed link in the same
 * WebView, and the back key steps through the WebView's history before it leaves the activity. All
 * view access goes through the lazily built id cache.
 */
package activity.umw;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.root.cerra_rewards.R;

import java.util.HashMap;


public final class FlexiBenefitActivity extends AppCompatActivity {
  /**
   * Maps view id to View; it is created on the first lookup.
   */
  public HashMap _$_findViewCache;

  /**
   * Returns true after loading each non-null URL in this WebView, so links never leave the app; a
   * null view or url raises an exception through the Kotlin null check.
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
    setContentView(R.layout.activity_flexi_benefits);
    WebView webView = (WebView) _$_findCachedViewById(R.id.webViewFlexiBenefits);
    Intrinsics.checkNotNullExpressionValue(webView, "webViewFlexiBenefits");
    webView.setWebViewClient(new UrlWebViewClient());
    ((WebView) _$_findCachedViewById(R.id.webViewFlexiBenefits)).getSettings().setJavaScriptEnabled(true);
    ((WebView) _$_findCachedViewById(R.id.webViewFlexiBenefits)).getSettings().setDomStorageEnabled(true);
    ((WebView) _$_findCachedViewById(R.id.webViewFlexiBenefits)).getSettings().setLoadWithOverviewMode(true);
    ((WebView) _$_findCachedViewById(R.id.webViewFlexiBenefits)).getSettings().setUseWideViewPort(true);
    ((WebView) _$_findCachedViewById(R.id.webViewFlexiBenefits)).getSettings().setDefaultTextEncodingName("utf-8");
    ((WebView) _$_findCachedViewById(R.id.webViewFlexiBenefits)).loadUrl("https://portal.host.example/welcome");
  }

  /**
   * keyCode 4 is KEYCODE_BACK: while the WebView has history it goes back one page and consumes
   * the key, otherwise default handling closes the screen; a null event raises an exception.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    if (keyEvent == null) {
      Intrinsics.checkNotNullParameter(null, "event");
      throw null;
    } else if (keyCode == 4 && ((WebView) _$_findCachedViewById(R.id.webViewFlexiBenefits)).canGoBack()) {
      ((WebView) _$_findCachedViewById(R.id.webViewFlexiBenefits)).goBack();
      return true;
    } else {
      return super.onKeyDown(keyCode, keyEvent);
    }
  }

  // Looks a view up once and caches it by id.
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
    // A stored null, for an id absent from the layout, is treated as a miss and looked up again
    // next time.
    if (view == null) {
      view = findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }
}
