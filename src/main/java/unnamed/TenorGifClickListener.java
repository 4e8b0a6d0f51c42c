/*
 * Keeps the bound holder and its GIF item so that a tap can reach the adapter that binds the
 * holder.
 */
package unnamed;

import android.view.View;

/**
 * A tap on a GIF of the search grid: its address goes to the adapter's selection stream, which the
 * GIF screen hands back to the post composer.
 */
public final class TenorGifClickListener implements View.OnClickListener {
    public final TenorGifAdapter.GifViewHolder holder;
    public final GifItem media;

    public TenorGifClickListener(TenorGifAdapter.GifViewHolder holder, GifItem media) {
        this.holder = holder;
        this.media = media;
    }

    /**
     * The adapter is looked up at click time and cast to TenorGifAdapter. Only the tinygif
     * variant's url goes out.
     */
    @Override
    public void onClick(View v) {
        ((TenorGifAdapter) holder.getBindingAdapter()).itemSelector.onNext(media.tinygif.url);
    }
}
