/*
 * Turns chart entries into bar rectangles: feed walks the entries allowed by the x phase, splits
 * each value into a part above and a part below zero, scales the nonzero part by the y phase, and
 * passes the edges to the inherited addBar.
 */
package unnamed;

public class BarRenderer extends BarBuffer {

    public BarRenderer(int initialSpace, int size, boolean containsStacks) {
        super(initialSpace, size, containsStacks);
    }

    /**
     * Adds one bar per entry, with the value split around zero and scaled by the phases.
     */
    @Override
    public void feed(ChartEntry data) {
        // phaseX limits how many entries are drawn; with 10 entries and phaseX 0.5 the bound is
        // 5.0, so indices 0 to 4 are fed.
        float size = data.getEntryCount() * phaseX;
        float barWidthHalf = this.barWidth / 2.0f;
        for (int i = 0; i < size; i++) {
            final FloatSize element = data.getEntry(i);
            if (element != null) {
                final float x = element.center;
                float y = element.value;
                float y2;

                float left = x - barWidthHalf;
                float right = x + barWidthHalf;

                if (this.inverted) {
                    y2 = y >= 0 ? y : 0;
                    y = y <= 0 ? y : 0;
                } else {
                    y2 = y <= 0 ? y : 0;
                    y = y >= 0 ? y : 0;
                }

                // Only the side holding the value is scaled; for a value of 0 both y and y2 are 0,
                // so scaling y2 changes nothing.
                if (y > 0) {
                    y *= this.phaseY;
                } else {
                    y2 *= this.phaseY;
                }

                addBar(left, y, right, y2);
            }
        }

        index = 0;
    }
}
