/*
 * Click handler shared by both attachment buttons, which picks its action by an integer kind. Each
 * valid kind first dismisses the sheet and then passes an option number to the sheet's listener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class AttachmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object attachmentBottomSheet;

    public AttachmentClickListener(int i, Object obj) {
        this.kind = i;
        this.attachmentBottomSheet = obj;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 sends option 1 and kind 1 sends option 2. Any other kind throws a
        // NullPointerException on click.
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ((AttachmentBottomSheet) this.attachmentBottomSheet).dismissSheet();
                AttachmentBottomSheet.AttachmentListener listener = ((AttachmentBottomSheet) this.attachmentBottomSheet).attachmentListener;
                if (listener != null) {
                    listener.onAttachmentOptionSelected(2);
                } else {
                    // Reached when the sheet's listener field is still null, for example when it
                    // was never attached to a host.
                    Intrinsics.throwUninitializedPropertyAccessException("mAttachmentListener");
                    throw null;
                }
            } else {
                throw null;
            }
        } else {
            ((AttachmentBottomSheet) this.attachmentBottomSheet).dismissSheet();
            AttachmentBottomSheet.AttachmentListener photoListener = ((AttachmentBottomSheet) this.attachmentBottomSheet).attachmentListener;
            if (photoListener != null) {
                photoListener.onAttachmentOptionSelected(1);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAttachmentListener");
                throw null;
            }
        }
    }
}
