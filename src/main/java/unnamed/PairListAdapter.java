package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import utils.base.BaseAdapter;

public final class PairListAdapter extends BaseAdapter {
    public final gd3<dp3<String, String>> selections;
    public final so3<dp3<String, String>> selectionRelay;

    public PairListAdapter(zq lifecycle, ArrayList<String> urls, so3<dp3<String, String>> selectionRelay) {
        super(lifecycle, urls);
        this.selectionRelay = selectionRelay;
        this.selections = this.selectionRelay;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        return new PhotoViewHolder(parent, selectionRelay);
    }
}
