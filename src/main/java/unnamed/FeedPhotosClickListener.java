/*
 * Click handler bound to one photo position. It builds the photo screen intent from the adapter's
 * context, that position and the adapter's whole photos list, then starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import feeds.detail.photos.FeedPhotosActivity;

public final class FeedPhotosClickListener implements View.OnClickListener {
  public final FeedPhotosAdapter holder;
  public final int position;

  public FeedPhotosClickListener(FeedPhotosAdapter holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    FeedPhotosAdapter holder = this.holder;
    Intent intent = FeedPhotosActivity.newIntent(holder.context, this.position, holder.photos);
    this.holder.context.startActivity(intent);
  }
}
