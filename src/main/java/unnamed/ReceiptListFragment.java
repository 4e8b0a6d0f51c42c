package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

/**
 * One tab of the receipts screen: the receipts of one status (or all of them), newest as the
 * server lists them; pulling down asks the host to load the list again.
 */
public final class ReceiptListFragment extends Fragment {
    /** The host that loads the receipts for every tab. */
    public interface ReceiptListListener {
        void onRefresh();
    }

    public ReceiptListListener listener;
    public ApiRequest.ReceiptStatus status;
    public ArrayList<Receipt> receipts;

    public static ReceiptListFragment newInstance(Context context, ReceiptListListener listener, ApiRequest.ReceiptStatus status, ArrayList<Receipt> receipts) {
        ReceiptListFragment fragment = new ReceiptListFragment();
        fragment.listener = listener;
        fragment.status = status;
        fragment.receipts = receipts;
        // Kept in the arguments as well, for the fragment that the system recreates.
        Bundle arguments = new Bundle();
        arguments.putSerializable("status", status);
        arguments.putParcelableArrayList("receipts", receipts);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            // Recreated by the system: the host is the parent fragment, the rest is in the arguments.
            listener = (ReceiptListListener) getParentFragment();
            status = (ApiRequest.ReceiptStatus) requireArguments().getSerializable("status");
            receipts = requireArguments().getParcelableArrayList("receipts");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_receipt_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SwipeRefreshLayout refresh = view.findViewById(R.id.swipe_refresh_layout);
        refresh.setOnRefreshListener(() -> listener.onRefresh());
        RecyclerView list = view.findViewById(R.id.rvReceipts);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new ReceiptStatusAdapter(getContext(), ofStatus()));
    }

    /** The receipts this tab shows: status 0 processing, 1 approved, 2 rejected. */
    private ArrayList<Receipt> ofStatus() {
        if (status == ApiRequest.ReceiptStatus.ALL) {
            return receipts;
        }
        ArrayList<Receipt> shown = new ArrayList<>();
        for (Receipt receipt : receipts) {
            if (receipt.status != null && receipt.status == status.ordinal() - 1) {
                shown.add(receipt);
            }
        }
        return shown;
    }
}
