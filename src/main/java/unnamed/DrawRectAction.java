/*
 * Deferred drawing action. invoke draws one rectangle on the stored canvas with the paint from
 * PaintHolder.getPaint and returns Unit.INSTANCE. The vertical extent is always y - dy to y + dy.
 * Any mode other than 0, 1 or 2 throws a NullPointerException.
 */
package unnamed;

import android.graphics.Canvas;

public final class DrawRectAction extends Lambda implements ActionProvider<Unit>
{

    public final int mode;
    public final float x;
    public final float dx;
    public final float y;
    public final float dy;
    /**
     * Both fields are held as Object and cast at draw time, so they must be a PaintHolder and a
     * Canvas.
     */
    public final Object paintHolder;
    public final Object canvas;

    public final void draw() {
        // Mode 0 spans both sides of x, mode 1 only the left side and mode 2 only the right side.
        // For example, with x=10, dx=4, y=20 and dy=3, they draw (6,17)-(14,23), (6,17)-(10,23)
        // and (10,17)-(14,23).
        switch (mode) {
        case 0:
            ((Canvas) canvas).drawRect(x - dx, y - dy, x + dx, dy + y, PaintHolder.getPaint((PaintHolder) paintHolder));
            return;

        case 1:
            ((Canvas) canvas).drawRect(x - dx, y - dy, x, y + dy, PaintHolder.getPaint((PaintHolder) paintHolder));
            return;

        case 2:
            ((Canvas) canvas).drawRect(x, y - dy, x + dx, y + dy, PaintHolder.getPaint((PaintHolder) paintHolder));
            return;

        default:
            throw null;
        }
    }

    @Override
    public final Unit invoke() {
        switch (mode) {
        case 0:
            draw();
            break;

        case 1:
            draw();
            break;

        case 2:
            draw();
            break;

        default:
            throw null;
        }
        return Unit.INSTANCE;
    }

    public DrawRectAction(int mode, float x, float dx, float y, float dy, Object paintHolder, Object canvas)
    {
        super(0);
        this.mode = mode;
        this.x = x;
        this.dx = dx;
        this.y = y;
        this.dy = dy;
        this.paintHolder = paintHolder;
        this.canvas = canvas;
    }
}
