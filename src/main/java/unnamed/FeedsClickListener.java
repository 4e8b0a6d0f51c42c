/*
 * One click handler serves two feed actions, chosen by the id given at construction. Id 0 hands
 * the fragment to FeedsListFragment's post-creation method; id 1 starts CreatePostActivity from
 * the fragment's activity. For both ids, target must be a FeedsListFragment.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import feeds.create.post.CreatePostActivity;
import feeds.home.FeedsListFragment;

public final class FeedsClickListener implements View.OnClickListener {

    public final int id;
    public final java.lang.Object target;

    public FeedsClickListener(int i, java.lang.Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0 -> FeedsListFragment.addFragmentForPostCreation((FeedsListFragment) target);
            case 1 -> {
                CreatePostActivity.Companion companion = CreatePostActivity.Companion;
                FragmentActivity activity = ((FeedsListFragment) target).getActivity();
                // getActivity returns null once the fragment is detached, and the click then
                // throws instead of starting the activity.
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
                // A new post (not an edit) that opens the photo picker right away.
                Intent intent = companion.createIntent(activity, false, false, 0, 0, true);
                ((FeedsListFragment) target).startActivity(intent);
            }
            // Any other id throws a NullPointerException when clicked, because throwing null does
            // that in Java.
            default -> throw null;
        }
    }
}
