/*
 * A Fragment base class whose view teardown calls two overridable hooks, and whose getters return
 * fixed defaults until a subclass overrides them. Each String getter returns an empty string, and
 * each list getter returns null.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class BaseFragment extends Fragment {

    @Override
    public void onDestroyView() {
        // The framework teardown runs first, then releaseResources, then clearViews. Both hooks
        // are empty here, so only subclasses give them any effect.
        super.onDestroyView();
        releaseResources();
        clearViews();
    }

    public void releaseResources() {
    }

    public String getTagText() {
        return "";
    }

    public String getLabel() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getCategory() {
        return "";
    }

    public String getSubtitle() {
        return "";
    }

    public String getHeaderText() {
        return "";
    }

    public String getSearchQuery() {
        return "";
    }

    public String getHint() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getPlaceholder() {
        return "";
    }

    public String getButtonText() {
        return "";
    }
    /**
     * Returns null rather than an empty list, so callers must null-check the result unless a
     * subclass overrides this getter.
     */
    public ArrayList<UploadPdfDocumentModel> getItems() {
        return null;
    }

    public String getName() {
        return "";
    }

    public String getFirstText() {
        return "";
    }

    public String getSecondText() {
        return "";
    }

    public ArrayList<ReceiptItem> getRecords() {
        return null;
    }

    public ArrayList<UploadDocumentModel> getEntries() { return null;}

    public void clearViews() {}

    public ArrayList<Integer> getIntegerIds() { return null;}

    public ArrayList<Integer> getCounts() { return null;}
}
