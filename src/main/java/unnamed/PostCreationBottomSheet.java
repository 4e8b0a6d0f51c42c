/*
 * A bottom sheet with two choices, create a poll or create a post, and a check box that sets
 * whether the result is shared with the department only. onAttach stores the context.
 * onViewCreated tints the check box with the stored theme colour, connects both buttons to
 * PostCreationClickListener and connects the box to sharedDepartmentOnly. The listener reads that
 * flag when it builds the launch intent. Views are found through a per-id cache that onDestroyView
 * empties.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.root.cerra_rewards.R;

import java.util.HashMap;

public final class PostCreationBottomSheet extends BaseBottomSheet {

    /**
     * Maps autoboxed view ids to found views; it is created on first lookup.
     */
    public HashMap viewCache;

    /**
     * Stays false until the check box is toggled; each toggle overwrites it.
     */
    public boolean sharedDepartmentOnly;

    /**
     * Set in onAttach; the click listener throws if it is still null when a button is tapped.
     */
    public Context context;

    public void onAttach(Context context) {
        if (context == null) {
            // A null context throws here, with the parameter name in the exception, before the
            // base class sees it.
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        super.onAttach(context);
        this.context = context;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        } else {
            return inflater.inflate(R.layout.bottom_sheet_post_creation, container, false);
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            // Clearing drops references to the old view tree, so a later getCachedView searches
            // the new view.
            cache.clear();
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }

        super.onViewCreated(view, savedInstanceState);
        // Both entries of colors hold the same theme colour, so the box's tint does not change
        // between the two listed states.
        int[][] states = new int[][]{new int[]{-16842912}, new int[]{16842912}};
        int[] colors = new int[2];
        SharedDatabase database = SharedDatabase.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(database, "SharedDatabase.getInstance(mContext)");
        // Color.parseColor throws IllegalArgumentException if the stored theme colour string
        // cannot be parsed, which stops the rest of the view setup.
        colors[0] = Color.parseColor(database.getThemeColor());
        database = SharedDatabase.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(database, "SharedDatabase.getInstance(mContext)");
        colors[1] = Color.parseColor(database.getThemeColor());
        ColorStateList tintList = new ColorStateList(states, colors);
        AppCompatCheckBox checkMark = (AppCompatCheckBox) getCachedView(R.id.checkMark);
        CompoundButtonCompat.setButtonTintList(checkMark, tintList);
        ((AppCompatButton) getCachedView(R.id.btnCreatePoll)).setOnClickListener(new PostCreationClickListener(0, this));
        ((AppCompatButton) getCachedView(R.id.btnCreatePost)).setOnClickListener(new PostCreationClickListener(1, this));
        ((AppCompatCheckBox) getCachedView(R.id.checkMark)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton button, boolean checked) {
                sharedDepartmentOnly = checked;
            }
        });
    }

    // Looks up views by id once and keeps them until the view is destroyed.
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = getView();
            // Before the view exists or after it is destroyed, getView returns null; this method
            // then returns null and caches nothing.
            if (view == null) {
                return null;
            }

            view = view.findViewById(id);
            // An id that findViewById does not find is stored as null, which the get above treats
            // as a miss, so it is searched again on the next call.
            viewCache.put(id, view);
        }

        return view;
    }
}
