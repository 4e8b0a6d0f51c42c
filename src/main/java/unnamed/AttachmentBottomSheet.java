/*
 * Bottom sheet that inflates an attachment layout with two buttons and forwards the user's choice
 * to its host. The host context is cast to AttachmentListener on attach. Each button gets an
 * AttachmentClickListener that dismisses the sheet and then calls that listener. Views are looked
 * up through a cache keyed by view id, and the cache is emptied when the view is destroyed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.root.cerra_rewards.R;

import java.util.HashMap;

public final class AttachmentBottomSheet extends BaseBottomSheet {
    public AttachmentListener attachmentListener;
    public HashMap viewCache;

    @Override
    public void onAttach(Context context) {
        // A null context is rejected with an exception before the superclass runs.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        super.onAttach(context);
        // The host must implement AttachmentListener, or this cast throws ClassCastException.
        attachmentListener = (AttachmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        return inflater.inflate(R.layout.bottom_sheet_attachment_feed, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // Clearing drops references to the destroyed view tree, so a later view is searched
            // afresh instead of returning stale children.
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for the id, or searches the root view and caches the result. Returns
     * null while there is no root view, either before creation or after destruction.
     */
    public View findCachedViewById(int i) {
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        // After the superclass call, the photos button gets kind 0, which reports option 1, and
        // the GIF button gets kind 1, which reports option 2.
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatButton) findCachedViewById(R.id.btnPhotos)).setOnClickListener(new AttachmentClickListener(0, this));
        ((AppCompatButton) findCachedViewById(R.id.btnGIF)).setOnClickListener(new AttachmentClickListener(1, this));
    }

    public interface AttachmentListener {
        void onAttachmentOptionSelected(int i);
    }
}
