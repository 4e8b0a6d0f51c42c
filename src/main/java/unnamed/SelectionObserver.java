/*
 * One observer class serves two bindings of a SelectedImageViewHolder, chosen by type1. Type 0
 * maps a Boolean to the constraintLayout's selected state. Type 1 maps a Boolean to the visibility
 * of both selectedView and ivCropDone together. holder1 is typed Object but is cast to
 * SelectedImageViewHolder on every call.
 */
package unnamed;

import com.root.cerra_rewards.R;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SelectionObserver<T> implements mr {
    public final int type1;
    public final Object holder1;

    @Override public final void a(Object it) {
        switch (this.type1) {
            case 0: {
                Boolean it2 = (Boolean) it;
                ConstraintLayout constraintLayout = ((SelectedImageViewHolder) this.holder1).itemView.findViewById(R.id.constraintLayout);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "itemView.constraintLayout");
                // A null Boolean throws here before it would be unboxed.
                Intrinsics.checkNotNullExpressionValue(it2, "it");
                constraintLayout.setSelected(it2);
                return;
            }
            case 1: {
                Boolean it1 = (Boolean) it;
                View selectedView = ((SelectedImageViewHolder) this.holder1).itemView.findViewById(R.id.selectedView);
                Intrinsics.checkNotNullExpressionValue(selectedView, "itemView.selectedView");
                Intrinsics.checkNotNullExpressionValue(it1, "it");
                // GONE rather than INVISIBLE, so hidden markers take no layout space; both views
                // always share one state.
                selectedView.setVisibility(it1 ? View.VISIBLE : View.GONE);
                AppCompatImageView ivCropDone = ((SelectedImageViewHolder) this.holder1).itemView.findViewById(R.id.ivCropDone);
                Intrinsics.checkNotNullExpressionValue(ivCropDone, "itemView.ivCropDone");
                ivCropDone.setVisibility(it1 ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                // Throwing null raises a NullPointerException, so any type other than 0 or 1 fails
                // only when a value arrives.
                throw null;
            }
        }
    }

    public SelectionObserver(int type, Object holder) {
        this.type1 = type;
        this.holder1 = holder;
    }

}
