/*
 * Hosts a single WebView that shows the rewards portal. onCreate wires in the nested client so
 * that links stay inside the view, turns on the settings the page needs and loads the login page.
 * onKeyDown turns the back key into web history navigation until no earlier page is left. Every
 * view lookup goes through a small per-activity cache keyed by view id.
 */
package activity.pru_rewards;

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


public final class PruRewardsActivity extends AppCompatActivity {
    /**
     * Maps view ids to the views found by findViewById; it is created lazily on the first lookup
     * and kept for the activity's lifetime.
     */
    public HashMap _$_findViewCache;

    // Keeps every navigation inside the web view instead of opening a browser
    public final class UrlLoadingWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loadUrl tells the WebView that the client has handled the
            // navigation, so the page loads here rather than being handed to another app; a null
            // view or url ends in an exception instead.
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "view");
                throw null;
            } else if (url != null) {
                view.loadUrl(url);
                return true;
            } else {
                Intrinsics.checkNotNullParameter(null, "url");
                throw null;
            }
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pru_rewards);
        // Each setting below fetches the view again through the cache, so only this first lookup
        // reaches findViewById.
        WebView webViewPruRewards = (WebView) _$_findCachedViewById(R.id.webViewPruRewards);
        Intrinsics.checkExpressionValueIsNotNull(webViewPruRewards, "webViewPruRewards");
        webViewPruRewards.setWebViewClient(new UrlLoadingWebViewClient());
        WebView webViewPruRewards2 = (WebView) _$_findCachedViewById(R.id.webViewPruRewards);
        Intrinsics.checkExpressionValueIsNotNull(webViewPruRewards2, "webViewPruRewards");
        WebSettings settings = webViewPruRewards2.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "webViewPruRewards.settings");
        // JavaScript and DOM storage are enabled for the portal's scripts, while overview mode
        // together with a wide viewport lets the page lay out at its own width and then zoom out
        // to fit the screen.
        settings.setJavaScriptEnabled(true);
        WebView webViewPruRewards3 = (WebView) _$_findCachedViewById(R.id.webViewPruRewards);
        Intrinsics.checkExpressionValueIsNotNull(webViewPruRewards3, "webViewPruRewards");
        WebSettings settings2 = webViewPruRewards3.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings2, "webViewPruRewards.settings");
        settings2.setDomStorageEnabled(true);
        WebView webViewPruRewards4 = (WebView) _$_findCachedViewById(R.id.webViewPruRewards);
        Intrinsics.checkExpressionValueIsNotNull(webViewPruRewards4, "webViewPruRewards");
        WebSettings settings3 = webViewPruRewards4.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings3, "webViewPruRewards.settings");
        settings3.setLoadWithOverviewMode(true);
        WebView webViewPruRewards5 = (WebView) _$_findCachedViewById(R.id.webViewPruRewards);
        Intrinsics.checkExpressionValueIsNotNull(webViewPruRewards5, "webViewPruRewards");
        WebSettings settings4 = webViewPruRewards5.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings4, "webViewPruRewards.settings");
        settings4.setUseWideViewPort(true);
        WebView webViewPruRewards6 = (WebView) _$_findCachedViewById(R.id.webViewPruRewards);
        Intrinsics.checkExpressionValueIsNotNull(webViewPruRewards6, "webViewPruRewards");
        WebSettings settings5 = webViewPruRewards6.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings5, "webViewPruRewards.settings");
        settings5.setDefaultTextEncodingName("utf-8");
        ((WebView) _$_findCachedViewById(R.id.webViewPruRewards)).loadUrl("https://benefits-portal.example/login");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event == null) {
            Intrinsics.checkNotNullParameter(null, "event");
            throw null;
        } else if (keyCode != 4 || !((WebView) _$_findCachedViewById(R.id.webViewPruRewards)).canGoBack()) {
            return super.onKeyDown(keyCode, event);
        } else {
            ((WebView) _$_findCachedViewById(R.id.webViewPruRewards)).goBack();
            return true;
        }
    }

    /**
     * Returns the cached view for an id, or looks it up and stores it. A missing view is stored as
     * null, and a null value reads the same as an absent key, so such ids are looked up again on
     * every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
