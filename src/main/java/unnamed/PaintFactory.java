/*
 * Builds a new fill-style Paint with center alignment each time invoke runs; PaintHolder hands the
 * shared INSTANCE to FileUtils2.createLazy.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintFactory extends wr3 implements ActionProvider<Paint> {
	public static final PaintFactory INSTANCE = new PaintFactory();

	public PaintFactory() {
		super(0);
	}

	@Override
	public final Paint invoke() {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		StringUtils2.configurePaint(paint, Paint.Align.CENTER, true, true);
		return paint;
	}
}
