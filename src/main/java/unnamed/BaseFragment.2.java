package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class BaseFragment extends Fragment {
    public String getName() {
        return "";
    }

    public String getHint() {
        return "";
    }

    public String getLabel() {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
