/*
 * Bottom sheet that inflates its layout and wires the gallery and file-manager buttons to
 * DocumentOptionClickListener with options 0 and 1. Views are found by id through a lazily created
 * map cache. onDestroyView empties that cache, so a recreated view hierarchy is searched afresh.
 * The optional listener receives the choice.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.root.cerra_rewards.R;

import java.util.HashMap;

public final class DocumentBottomSheet extends BaseBottomSheet {
    public HashMap cachedViews;
    /**
     * May be null, as the no-arg constructor leaves it; clicks then only dismiss the sheet.
     */
    public final ReceiptDataSource listener;

    public DocumentBottomSheet() {
        this(null);
    }

    public DocumentBottomSheet(ReceiptDataSource listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.pru_bottom_sheet_document, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            super.onViewCreated(view, bundle);
            Button button = (Button) getCachedView(R.id.btnOpenGallery);
            button.setOnClickListener(new DocumentOptionClickListener(0, this));
            Button button2 = (Button) getCachedView(R.id.btnOpenFileManager);
            button2.setOnClickListener(new DocumentOptionClickListener(1, this));
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    /**
     * Returns the cached view for an id, or looks it up in the current view and stores it. Before
     * a view exists it returns null and caches nothing. A null lookup result is stored but read as
     * a miss, so the next call searches again.
     */
    public View getCachedView(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.cachedViews.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
