/*
 * Gives each receipt page of the upload screen the getters the upload reads. It also provides a
 * per-view cache of child views by id. The cache is filled lazily and cleared in onDestroyView, so
 * a recreated view never gets views of the old one.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * One receipt page of the upload screen: the upload reads each page's entries through these
 * getters before it sends anything.
 */
public abstract class BaseReceiptFragment extends Fragment {
    private HashMap<Integer, View> viewCache;

    public abstract String getReceiptNumber();

    public abstract String getBrandName();

    public abstract String getReceiptNote();

    public abstract String getBrandModel();

    public abstract String getDate();

    public abstract String getAmount();

    public abstract String getUnitsSold();

    public abstract String getImagePath();

    public abstract String getImagePathString();

    public abstract int getSelectedFrameCategoryId();

    /** A view of this page by id, looked up once while the page's view lives. */
    public View _$_findCachedViewById(int id) {
        // Example: the first lookup of an id calls findViewById and stores the result, and later
        // lookups return the stored view. A null result is stored too, but its next lookup
        // searches again because view is still null.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // Without a view (before onCreateView or after onDestroyView), this returns null and
        // caches nothing.
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public View findViewCached(int id) {
        return _$_findCachedViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            // Clearing here keeps the next view of this fragment from receiving views of the
            // destroyed one.
            viewCache.clear();
        }
    }
}
