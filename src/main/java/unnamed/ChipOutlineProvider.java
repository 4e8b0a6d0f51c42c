/*
 * Gives a chip view the outline of the chip's background drawable, read from the chip stored at
 * construction rather than from the view passed in, and falls back to a transparent outline when
 * that drawable is null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build.VERSION_CODES;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

/**
 * {@link ViewOutlineProvider} for {@link Chip} that retrieves {@link Outline} from {@link Chip}'s background.
 */
public class ChipOutlineProvider extends ViewOutlineProvider {
  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    this.chip = chip;
  }

  @TargetApi(VERSION_CODES.LOLLIPOP)
  @Override
  public void getOutline(View view, Outline outline) {
    ChipBackgroundDrawable chipBackground = chip.f;
    if (chipBackground != null) {
      chipBackground.getOutline(outline);
    } else {
      // Alpha 0 makes the outline fully transparent.
      outline.setAlpha(0f);
    }
  }
}
