/*
 * Holds a description label's text and right alignment, with a text size of 8 dp converted to
 * pixels.
 */
package unnamed;

import android.graphics.Paint;

public class DescriptionLabel extends TextStyle  {

    public String labelText = "Description Label";
    public Paint.Align labelAlign = Paint.Align.RIGHT;

    public DescriptionLabel() {

        textSize = DensityUtils.dpToPx(8f);
    }

}
