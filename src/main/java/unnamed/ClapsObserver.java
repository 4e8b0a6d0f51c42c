/*
 * One observer class serves three live values of an AllClapsViewHolder, and the field code fixed
 * at construction decides which view onChanged updates. Code 0 loads the value as an image URL
 * with Glide into the profile picture view, with a default picture as placeholder. Codes 1 and 2
 * set the value as text on the user name and department views. The holder is stored as Object and
 * cast on each call, so passing any other holder type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.root.cerra_rewards.R;

/**
 * Observer is used raw, so onChanged receives Object and each branch casts it to String.
 */
public final class ClapsObserver implements Observer {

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
                value = (String) it;
                itemView = ((AllClapsViewHolder) this.viewHolder).itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                // The Glide request starts from the item view's context, and the placeholder
                // drawable shows until the image at the given URL is ready.
                RequestBuilder<Drawable> request = Glide.with(itemView.getContext()).load(value);
                RequestBuilder<Drawable> placeholderRequest = request.placeholder(R.drawable.defaultprofilepic);
                View imageItemView = ((AllClapsViewHolder) this.viewHolder).itemView;
                Intrinsics.checkNotNullExpressionValue(imageItemView, "itemView");
                placeholderRequest.into((AppCompatImageView) imageItemView.findViewById(R.id.ivUserProfilePic));
                return;
            }
            case 1: {
                value = (String) it;
                itemView = ((AllClapsViewHolder) this.viewHolder).itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                AppCompatTextView usernameView = (AppCompatTextView) itemView.findViewById(R.id.tvUsername);
                Intrinsics.checkNotNullExpressionValue(usernameView, "itemView.tvUsername");
                usernameView.setText(value);
                return;
            }
            case 2: {
                value = (String) it;
                itemView = ((AllClapsViewHolder) this.viewHolder).itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                AppCompatTextView departmentView = (AppCompatTextView) itemView.findViewById(R.id.tvUserDepartment);
                Intrinsics.checkNotNullExpressionValue(departmentView, "itemView.tvUserDepartment");
                departmentView.setText(value);
                return;
            }
            default:
                // Any field code other than 0, 1 or 2 throws NullPointerException here.
                throw null;
        }
    }
}
