/*
 * Exposes a Paint obtained through a lazy wrapper around PaintFactory.INSTANCE.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintHolder {
	public final LazyValue paintLazy = FileUtils2.createLazy(PaintFactory.INSTANCE);

	public final Paint getPaint() {
		return (Paint)this.paintLazy.getValue();
	}
}
