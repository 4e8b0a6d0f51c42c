package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class TextStyle {

	public boolean enabled = true;

	public float xOffset = 5.f;

	public float yOffset = 5.f;

	public Typeface typeface = null;
	/**
	 * size of the text in pixels
	 */
	public float textSize = DensityUtils.dpToPx(10f);
	/**
	 * default text color
	 */
	public int textColor = Color.BLACK;

	/**
	 * sets the size of the text
	 *
	 * @param size the text size in dp, kept between 6 and 24
	 */
	public void setTextSize(float size) {
		// Values outside 6 to 24 dp are clamped, so 30 becomes 24 and 2 becomes 6.
		if (size > 24f) size = 24f;
		if (size < 6f) size = 6f;

		// Stored in pixels, while callers pass dp.
		textSize = DensityUtils.dpToPx(size);
	}
}
