/*
 * Observer that writes a count from a ClapsCommentsViewHolder into one of its text views as a
 * localized plural string. The integer kind picks the target: 0 for the comment count, 1 for the
 * clap count.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.Observer;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.root.cerra_rewards.R;

public final class CountTextObserver<T> implements Observer {
    public final int kind;
    public final Object viewHolder;

    public CountTextObserver(int kind, Object obj) {
        this.kind = kind;
        this.viewHolder = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        // Any kind other than 0 or 1 throws a NullPointerException when a value arrives.
        if (i != 0) {
            if (i == 1) {
                Integer count = (Integer) obj;
                View itemView = ((ClapsCommentsViewHolder) this.viewHolder).itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                AppCompatTextView tvClaps = (AppCompatTextView) itemView.findViewById(R.id.tvClaps);
                Intrinsics.checkExpressionValueIsNotNull(tvClaps, "itemView.tvClaps");
                View holderView = ((ClapsCommentsViewHolder) this.viewHolder).itemView;
                Intrinsics.checkExpressionValueIsNotNull(holderView, "itemView");
                AppCompatTextView tvComments = (AppCompatTextView) holderView.findViewById(R.id.tvComments);
                Intrinsics.checkExpressionValueIsNotNull(tvComments, "itemView.tvComments");
                // Resources come from the comments text view's context. Both text views are found
                // in the same item view, so they share that context.
                Context context = tvComments.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "itemView.tvComments.context");
                Resources resources = context.getResources();
                // A null count fails this check before unboxing. The count serves both as the
                // plural quantity and as the format argument, so 1 selects the singular form and 5
                // the plural form in languages that have those forms.
                Intrinsics.checkExpressionValueIsNotNull(count, "it");
                tvClaps.setText(resources.getQuantityString(R.plurals.clap_plurals, count.intValue(), count));
            } else {
                throw null;
            }
        } else {
            Integer commentCount = (Integer) obj;
            View itemView = ((ClapsCommentsViewHolder) this.viewHolder).itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            AppCompatTextView commentsText = (AppCompatTextView) itemView.findViewById(R.id.tvComments);
            Intrinsics.checkExpressionValueIsNotNull(commentsText, "itemView.tvComments");
            View holderView = ((ClapsCommentsViewHolder) this.viewHolder).itemView;
            Intrinsics.checkExpressionValueIsNotNull(holderView, "itemView");
            AppCompatTextView tvComments = (AppCompatTextView) holderView.findViewById(R.id.tvComments);
            Intrinsics.checkExpressionValueIsNotNull(tvComments, "itemView.tvComments");
            Context context = tvComments.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "itemView.tvComments.context");
            Resources resources = context.getResources();
            Intrinsics.checkExpressionValueIsNotNull(commentCount, "it");
            // Same flow as the clap branch, but using the comment plurals on tvComments.
            commentsText.setText(resources.getQuantityString(R.plurals.comment_plurals, commentCount.intValue(), commentCount));
        }
    }
}
