/*
 * Reveals the whole scratch card once more than half of it has been scratched, by hiding the cover
 * view.
 */
package unnamed;

import android.view.View;

import activity.event.ScratchCardActivity;

import in.myinnos.androidscratchcard.ScratchCard;

/**
 * Watches the scratch card of {@link ScratchCardActivity}: once most of it is scratched away, the
 * rest of the cover goes too, so the earned points beneath show whole.
 */
public class ScratchListener implements ScratchCard.OnScratchListener {
    public final ScratchCardActivity activity;

    public ScratchListener(ScratchCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScratch(ScratchCard scratchCard, float visiblePercent) {
        // The test is strictly above half, so at exactly 0.5 the cover stays; later scratch events
        // simply hide it again.
        if (visiblePercent > 0.5f) {
            scratchCard.setVisibility(View.INVISIBLE);
        }
    }
}
