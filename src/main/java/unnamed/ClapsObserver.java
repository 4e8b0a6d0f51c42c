package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.root.cerra_rewards.R;

/**
 * One observer class serves three LiveData streams; field decides which view the value is written
 * to.
 */
public final class ClapsObserver implements LiveDataObserver {

    // 0: profile picture, 1: user name, 2: department
    public final int field;

    public final Object viewHolder;

    public ClapsObserver(int field, Object viewHolder) {
        this.field = field;
        this.viewHolder = viewHolder;
    }

    public final void onChanged(Object it) {
        View itemView;
        String value;
        switch (this.field) {
            case 0: {
                // Every stream is expected to emit String values; anything else fails the cast.
                value = (String) it;
                itemView = ((AllClapsViewHolder) this.viewHolder).itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                ImageRequestBuilder request = ImageLoader.with(itemView.getContext()).createRequest();
                // isModelSet must be set along with model, or the request has no source to load.
                request.model = value;
                request.isModelSet = true;
                // The default picture shows while loading, and whenever the URL is null or fails
                // to load.
                ImageRequestBuilder placeholderRequest = (ImageRequestBuilder) request.placeholder(R.drawable.defaultprofilepic);
                View imageItemView = ((AllClapsViewHolder) this.viewHolder).itemView;
                Intrinsics.checkNotNullExpressionValue(imageItemView, "itemView");
                placeholderRequest.into((AppCompatImageView) imageItemView.findViewById(ViewIds3.ivUserProfilePic));
                return;
            }
            case 1: {
                value = (String) it;
                itemView = ((AllClapsViewHolder) this.viewHolder).itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                AppCompatTextView usernameView = (AppCompatTextView) itemView.findViewById(ViewIds3.tvUsername);
                Intrinsics.checkNotNullExpressionValue(usernameView, "itemView.tvUsername");
                usernameView.setText(value);
                return;
            }
            case 2: {
                value = (String) it;
                itemView = ((AllClapsViewHolder) this.viewHolder).itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                AppCompatTextView departmentView = (AppCompatTextView) itemView.findViewById(ViewIds3.tvUserDepartment);
                Intrinsics.checkNotNullExpressionValue(departmentView, "itemView.tvUserDepartment");
                departmentView.setText(value);
                return;
            }
            default:
                // Any field value other than 0, 1 or 2 throws.
                throw null;
        }
    }
}
