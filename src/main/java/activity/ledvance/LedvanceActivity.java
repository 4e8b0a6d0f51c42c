/*
 * Shows a web portal inside a WebView. onCreate sets the layout and installs WebViewUrlClient so
 * that links open in the same view. It then enables JavaScript and DOM storage, turns on
 * wide-viewport overview layout and UTF-8 default encoding, and loads the start page. The back key
 * steps back through the WebView history before normal activity handling applies.
 * findCachedViewById stores looked-up views in a map, so each later lookup of the same id after a
 * successful one is a map hit.
 */
package activity.ledvance;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.root.cerra_rewards.R;

import java.util.HashMap;


public final class LedvanceActivity extends AppCompatActivity {
    /**
     * A raw map keyed by boxed view ids. It is created on first lookup.
     */
    public HashMap viewCache;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_flexi_benefits);
        WebView webView = (WebView)this.findCachedViewById(R.id.webViewFlexiBenefits);
        // Throws a NullPointerException naming the expression if the layout has no view with this
        // id.
        Intrinsics.checkNotNullExpressionValue(webView, "webViewFlexiBenefits");
        WebViewClient webViewClient = new LedvanceActivity.WebViewUrlClient();
        webView.setWebViewClient(webViewClient);
        webView = (WebView)this.findCachedViewById(R.id.webViewFlexiBenefits);
        Intrinsics.checkNotNullExpressionValue(webView, "webViewFlexiBenefits");
        // Every lookup in this method resolves to the same WebView, so each flag is set on that
        // one view's settings.
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webViewFlexiBenefits.settings");
        settings.setJavaScriptEnabled(true);
        WebView storageWebView = (WebView)this.findCachedViewById(R.id.webViewFlexiBenefits);
        Intrinsics.checkNotNullExpressionValue(storageWebView, "webViewFlexiBenefits");
        WebSettings storageSettings = storageWebView.getSettings();
        Intrinsics.checkNotNullExpressionValue(storageSettings, "webViewFlexiBenefits.settings");
        storageSettings.setDomStorageEnabled(true);
        WebView overviewWebView = (WebView)this.findCachedViewById(R.id.webViewFlexiBenefits);
        Intrinsics.checkNotNullExpressionValue(overviewWebView, "webViewFlexiBenefits");
        
        settings = overviewWebView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webViewFlexiBenefits.settings");
        settings.setLoadWithOverviewMode(true);
        WebView viewportWebView = (WebView)this.findCachedViewById(R.id.webViewFlexiBenefits);
        Intrinsics.checkNotNullExpressionValue(viewportWebView, "webViewFlexiBenefits");
        
        settings = viewportWebView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webViewFlexiBenefits.settings");
        settings.setUseWideViewPort(true);
        webView = (WebView)this.findCachedViewById(R.id.webViewFlexiBenefits);
        Intrinsics.checkNotNullExpressionValue(webView, "webViewFlexiBenefits");
        
        settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webViewFlexiBenefits.settings");
        settings.setDefaultTextEncodingName("utf-8");
        ((WebView)this.findCachedViewById(R.id.webViewFlexiBenefits)).loadUrl("https://benefits.portal.example/welcome");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null event makes checkNotNullParameter throw. The following throw is never reached.
        if (event == null) {
            Intrinsics.checkNotNullParameter(null, "event");
            throw null;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true consumes the key press only while there is history to go back to.
                // Otherwise the activity handles back as usual.
                if (((WebView)this.findCachedViewById(R.id.webViewFlexiBenefits)).canGoBack()) {
                    ((WebView)this.findCachedViewById(R.id.webViewFlexiBenefits)).goBack();
                    return true;
                }
            }

            return super.onKeyDown(keyCode, event);
        }
    }

    public View findCachedViewById(int viewId) {
      if(viewCache == null){
          viewCache = new HashMap();
      }
        View view = (View)this.viewCache.get(viewId);
        // A null result is stored too, so a missing view is looked up again on every call.
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    public final class WebViewUrlClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading( WebView view,  String url) {
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "view");
                throw null;
            } else if (url == null) {
                Intrinsics.checkNotNullParameter(null, "url");
                throw null;
            } else {
                // Every URL is loaded in this same view and true is returned, so navigation never
                // leaves the app for another handler.
                view.loadUrl(url);
                return true;
            }
        }
    }
}
