package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class BaseFragment extends Fragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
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
    public ArrayList<UploadPdfDocumentModel> getItems() {
        return null;
    }
  }
