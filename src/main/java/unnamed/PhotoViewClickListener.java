/*
 * One click handler class serves three controls of a PhotoViewHolder, chosen by the mode that
 * PhotoViewHolder.setClickListeners assigns: 0 for back, 1 for download, 2 for the photo area.
 * Modes 0 and 1 push a (command, value) Pair onto the holder's photoOptionSubject for a subscriber
 * to act on, and mode 2 toggles the top bar locally. owner must be a PhotoViewHolder, and any
 * other mode throws a NullPointerException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.core.util.Pair;

import io.reactivex.subjects.PublishSubject;

public final class PhotoViewClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public PhotoViewClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode != 0) {
            if (this.mode != 1) {
                // The flag is flipped before animating because animateTopView reads it to pick the
                // new visibility.
                if (this.mode == 2) {
                    ((PhotoViewHolder) this.owner).topViewVisible = !((PhotoViewHolder) this.owner).topViewVisible;
                    PhotoViewHolder.animateTopView((PhotoViewHolder) this.owner);
                } else {
                    throw null;
                }
            } else {
                PhotoViewModel viewModel = (PhotoViewModel) ((PhotoViewHolder) this.owner).getViewModel();
                PublishSubject<Pair<String, String>> subject = ((PhotoViewHolder) this.owner).photoOptionSubject;
                if (subject != null) {
                    // Emits download with the current image URL only when one is set; with no
                    // value the click does nothing.
                    if (viewModel.currentImageUrl.getValue() != null) {
                        Object value = viewModel.currentImageUrl.getValue();
                        if (value != null) {
                            subject.onNext(new Pair("download", value));
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.checkNotNullParameter(null, "subject");
                    throw null;
                }
            }
        } else {
            PhotoViewModel viewModel2 = ((PhotoViewHolder) this.owner).getViewModel();
            PublishSubject<Pair<String, String>> subject2 = ((PhotoViewHolder) this.owner).photoOptionSubject;
            if (viewModel2 == null) {
                throw null;
            } else if (subject2 != null) {
                subject2.onNext(new Pair("close", ""));
            } else {
                Intrinsics.checkNotNullParameter(null, "subject");
                throw null;
            }
        }
    }
}
