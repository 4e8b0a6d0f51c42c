/*
 * Bottom sheet that confirms a delete. onCreateView inflates its layout, and onViewCreated wires
 * the confirm button to DeleteSheetClickListener kind 0 and the cancel text to kind 1. The
 * listener reads the stored handler, item id and ReceiptItem from this sheet's public fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.root.cerra_rewards.R;

import java.util.HashMap;

public final class DeleteBottomSheet extends BaseBottomSheet {
    public final HeaderSink deleteHandler;
    public ReceiptItem deleteRequest;

    public final int itemId;
    public HashMap viewCache;

    public DeleteBottomSheet(HeaderSink headerSink, int i, ReceiptItem receiptItem) {
        this.deleteHandler = headerSink;
        this.itemId = i;
        this.deleteRequest = receiptItem;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // attachToRoot is false, so the fragment machinery attaches the returned view rather
            // than the inflater.
            return layoutInflater.inflate(R.layout.led_bottom_sheet_delete, viewGroup, false);
        }
        // A null inflater fails here with an exception naming that parameter.
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // The cached views belong to the destroyed hierarchy, so the map is emptied to keep a
            // recreated view from reusing them.
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            super.onViewCreated(view, savedInstanceState);
            ((AppCompatButton) findCachedView(R.id.btnConfirm)).setOnClickListener(new DeleteSheetClickListener(0, this));
            ((AppCompatTextView) findCachedView(R.id.tvCancel)).setOnClickListener(new DeleteSheetClickListener(1, this));
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    /**
     * Returns null while no view exists, that is before onCreateView or after teardown. A cache
     * miss falls back to findViewById on the root view and stores the result under its id.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
