/*
 * Click handler for a feed item's options popup: it publishes an option event for the selected
 * post and then closes the popup.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.PopupWindow;

public final class OptionClickListener implements View.OnClickListener {
   public final FeedViewHolder holder;
   public final PopupWindow popup;

   @Override
   public final void onClick(View it) {
      BaseViewModel viewModel = (FeedViewModel) this.holder.getViewModel();
      PublishSubject<FeedOptionEvent> optionSubject = this.holder.feedOptionsSubject;
      // A missing subject throws NullPointerException here, before the popup is dismissed.
      if (optionSubject == null) {
         Intrinsics.checkNotNullParameter(null, "optionSubject");
         throw null;
      }

      FeedPost post = (FeedPost) viewModel.selectedPost.getValue();
      // The event goes out only when a selected post and a selected index are both set; otherwise
      // the popup just closes. The event carries the index and the post id.
      if (post != null) {
         Integer index = (Integer) viewModel.selectedIndex.getValue();
         if (index != null) {
            Intrinsics.checkNotNullExpressionValue(index, "index");
            int i = index;
            int id = post.id;
            optionSubject.onNext(new FeedOptionEvent(1, i, id, false));
         }
      }

      this.popup.dismiss();
   }

   public OptionClickListener(FeedViewHolder holder, PopupWindow popup) {
      this.holder = holder;
      this.popup = popup;
   }
}
