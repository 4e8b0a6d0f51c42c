/*
 * Shows a web page in a WebView inside a fragment, signing in with the stored username and
 * password. The layout is inflated in onCreateView; onActivityCreated then configures the WebView
 * and loads a URL built from both credentials. Views are found through a per-fragment cache that
 * onDestroyView empties. The context saved in onAttach is used to read the credentials, so
 * onAttach must run before onActivityCreated.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.root.cerra_rewards.R;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public final class FlexiBenefitsFragment extends Fragment {
    public Context mContext;
    /**
     * Maps view ids to found views; created lazily and valid only for the current view hierarchy.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((WebView) findCachedViewById(ViewIds.webViewFlexiBenefits)).setWebViewClient(new FlexiWebViewClient());
        ((WebView) findCachedViewById(ViewIds.webViewFlexiBenefits)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findCachedViewById(ViewIds.webViewFlexiBenefits)).getSettings().setDomStorageEnabled(true);
        ((WebView) findCachedViewById(ViewIds.webViewFlexiBenefits)).getSettings().setLoadWithOverviewMode(true);
        ((WebView) findCachedViewById(ViewIds.webViewFlexiBenefits)).getSettings().setUseWideViewPort(true);
        ((WebView) findCachedViewById(ViewIds.webViewFlexiBenefits)).getSettings().setDefaultTextEncodingName("utf-8");


        // Each credential is UTF-8 encoded and then Base64 encoded without line breaks, so it
        // forms one token.
        String username = SharedDatabase.getInstance(mContext).getUsername();
        username = Base64.encodeToString(username.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String password = SharedDatabase.getInstance(mContext).getPassword();
        password = Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // Uri.encode escapes the '+', '/' and '=' that Base64 can produce, for example '=' becomes
        // "%3D".
        String strUrl = "https://benefits.portal.example/?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&mobile=1";
        ((WebView) findCachedViewById(ViewIds.webViewFlexiBenefits)).loadUrl(strUrl);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_flexi_benefits, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; keeping them would hand stale views to a
        // recreated one.
        HashMap<Integer, View> cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks a view up by id once and keeps it until the view is destroyed.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before onCreateView returns there is no root, so callers get null and nothing is
            // cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final class FlexiWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each link in this WebView and returns true, so navigation never leaves the
            // fragment.
            view.loadUrl(url);
            return true;
        }
    }
}
