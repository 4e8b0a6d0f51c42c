/*
 * RecyclerView adapter over a list of URL strings that gives every view holder the same
 * PublishSubject. All rows therefore share one stream of string pairs. Callers subscribe through
 * selections, which exposes that same subject typed as a plain Observable.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import utils.base.BaseAdapter;

public final class PairListAdapter extends BaseAdapter {
    public final Observable<Pair<String, String>> selections;
    public final PublishSubject<Pair<String, String>> selectionRelay;

    public PairListAdapter(Lifecycle lifecycle, ArrayList<String> urls, PublishSubject<Pair<String, String>> selectionRelay) {
        super(lifecycle, urls);
        this.selectionRelay = selectionRelay;
        // Same object as selectionRelay, but outside code reading this field sees only the
        // Observable side.
        this.selections = this.selectionRelay;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent fails at once through the Kotlin null-parameter check, before any
        // PhotoViewHolder is built.
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        return new PhotoViewHolder(parent, selectionRelay);
    }
}
