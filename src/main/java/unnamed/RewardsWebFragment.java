/*
 * Shows a web page in a WebView and signs the user in by loading a login URL built from
 * credentials stored in SharedDatabase. onAttach saves the Context, onCreateView inflates the
 * layout, and onActivityCreated, which runs once the view exists, configures the WebView and loads
 * the URL. Views are found through a per-fragment cache that onDestroyView clears. The inner
 * client keeps every navigation inside the same WebView.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.root.cerra_rewards.R;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * This fragment displays the rewards website.
 */
public final class RewardsWebFragment extends Fragment {
    //To store the Context this fragment is attached to.
    public Context context;
    /**
     * Maps view ids to views found under getView(). It is created lazily by _$_findCachedViewById
     * and cleared in onDestroyView.
     */
    public HashMap _$_findViewCache;
    

    /**
     * Configures the WebView and loads the rewards login page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // After the first lookup, the cache returns the same WebView instance for every later
        // call. Each check throws if the layout has no view with this id.
        final WebView webView = (WebView) _$_findCachedViewById(R.id.webViewPruRewards);
        Intrinsics.checkNotNullExpressionValue(webView, "webViewPruRewards");
        // The client is set before loadUrl at the end, so pages reached from the login page open
        // in this WebView.
        webView.setWebViewClient(new LoginWebViewClient());
        final WebView webView3 = (WebView) _$_findCachedViewById(R.id.webViewPruRewards);
        Intrinsics.checkNotNullExpressionValue(webView3, "webViewPruRewards");
        final WebSettings settings = webView3.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webViewPruRewards.settings");
        settings.setJavaScriptEnabled(true);
        final WebView webView4 = (WebView) _$_findCachedViewById(R.id.webViewPruRewards);
        Intrinsics.checkNotNullExpressionValue(webView4, "webViewPruRewards");
        final WebSettings settings2 = webView4.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings2, "webViewPruRewards.settings");
        settings2.setDomStorageEnabled(true);
        final WebView webView5 = (WebView) _$_findCachedViewById(R.id.webViewPruRewards);
        Intrinsics.checkNotNullExpressionValue(webView5, "webViewPruRewards");
        final WebSettings settings3 = webView5.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings3, "webViewPruRewards.settings");
        // Overview mode together with a wide viewport zooms the page out to fit the screen width.
        settings3.setLoadWithOverviewMode(true);
        final WebView webView6 = (WebView) _$_findCachedViewById(R.id.webViewPruRewards);
        Intrinsics.checkNotNullExpressionValue(webView6, "webViewPruRewards");
        final WebSettings settings4 = webView6.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings4, "webViewPruRewards.settings");
        settings4.setUseWideViewPort(true);
        final WebView webView7 = (WebView) _$_findCachedViewById(R.id.webViewPruRewards);
        Intrinsics.checkNotNullExpressionValue(webView7, "webViewPruRewards");
        final WebSettings settings5 = webView7.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings5, "webViewPruRewards.settings");
        settings5.setDefaultTextEncodingName("utf-8");
        // context is set only in onAttach. If it is still null, Kotlin's uninitialized-property
        // exception is thrown, naming mContext.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        final SharedDatabase sharedDatabase = SharedDatabase.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(sharedDatabase, "SharedDatabase.getInstance(mContext)");
        final String username = sharedDatabase.getUsername();
        // A null username stops the method here, before any URL is built.
        Intrinsics.checkNotNullExpressionValue(username, "username");
        final Charset default_charset = kotlin.text.Charsets.UTF_8;
        final byte[] bytes = username.getBytes(default_charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        // Example: the username "ab" becomes the bytes 0x61 0x62 and then "YWI=". NO_WRAP keeps
        // the result on one line with no trailing newline.
        final String encode_result = Base64.encodeToString(bytes, Base64.NO_WRAP);
        Intrinsics.checkNotNullExpressionValue(encode_result, "Base64.encodeToString(us\u2026eArray(), Base64.NO_WRAP)");
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        final SharedDatabase sharedDatabase2 = SharedDatabase.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(sharedDatabase2, "SharedDatabase.getInstance(mContext)");
        final String password = sharedDatabase2.getPassword();
        Intrinsics.checkNotNullExpressionValue(password, "password");
        final byte[] bytes2 = password.getBytes(default_charset);
        Intrinsics.checkNotNullExpressionValue(bytes2, "(this as java.lang.String).getBytes(charset)");
        final String encode_result2 = Base64.encodeToString(bytes2, Base64.NO_WRAP);
        Intrinsics.checkNotNullExpressionValue(encode_result2, "Base64.encodeToString(pa\u2026eArray(), Base64.NO_WRAP)");

        // Uri.encode escapes the '=', '+' and '/' that Base64 output may contain, so "YWI=" goes
        // into the query as "YWI%3D". The mobile parameter is always 1.
        final String loginUrl = "https://portal.example/login?username=" + Uri.encode(encode_result) + "&password=" + Uri.encode(encode_result2) + "&mobile=1";

        final WebView webView8 = (WebView) _$_findCachedViewById(R.id.webViewPruRewards);
        webView8.loadUrl(loginUrl);
    }

    /**
     * @param context : Context the fragment is attached to.
     * @function: Stores the given context.
     */
    @Override
    public void onAttach(final Context context) {
        // A null context throws through checkNotNullParameter before the superclass sees it.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        super.onAttach(context);
        // Kept for the SharedDatabase lookups in onActivityCreated.
        this.context = context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_pru_rewards, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views means a later view hierarchy is searched afresh rather than
        // served stale views.
        if (_$_findViewCache != null) _$_findViewCache.clear();

    }

    /**
     * Returns the cached view for the id, or else searches the fragment's root view with
     * findViewById and stores the result. It returns null without caching when the fragment has no
     * view yet. A null search result is stored, but it reads back as a miss, so the next call
     * searches again.
     */
    public View _$_findCachedViewById(final int num) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        final Map $this$getOrPut$iv = this._$_findViewCache;
        // The int id is boxed to an Integer key for the raw HashMap.
        int key$iv = num;
        View value = (View) $this$getOrPut$iv.get(key$iv);
        if (value == null) {
            final View containingViewById = this.getView();
            if (containingViewById == null) {
                return null;
            }
            final View body = containingViewById.findViewById(key$iv);
            $this$getOrPut$iv.put(key$iv, body);
            final View body2 = body;
            value = body2;
        }
        return value;
    }

    /**
     * This class keeps every requested url inside the same WebView.
     */
    public final class LoginWebViewClient extends WebViewClient {

        /**
         * Loads the requested url in the WebView.
         *
         * @param view: WebView view.
         * @param url: WebView current url.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "view");
                throw null;
            }
            if (url == null) {
                Intrinsics.checkNotNullParameter(null, "url");
                throw null;
            }

            // Loading the url here and returning true tells the WebView the app has handled the
            // navigation, so the link is not handed to another app such as a browser.
            view.loadUrl(url);
            return true;
        }
    }
}
