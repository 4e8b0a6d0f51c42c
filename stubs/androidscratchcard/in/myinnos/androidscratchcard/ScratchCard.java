// Stand-in for the androidscratchcard library's ScratchCard view (in.myinnos:androidscratchcard, not
// served here): a grey cover over the views beneath it that a finger scratches away; the listener
// hears how much of the card is uncovered.
package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchCard extends View {
    /** Told how much of the card is uncovered (0 to 1) after each stroke. */
    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    /** The card is kept as a grid of cells; a cell the finger touched is uncovered. */
    private static final int GRID = 20;

    private final boolean[][] uncovered = new boolean[GRID][GRID];
    private final Paint cover = new Paint();
    private float scratchWidth = 30f;
    private OnScratchListener listener;

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover.setColor(Color.GRAY);
    }

    public void setScratchWidth(float width) {
        scratchWidth = width;
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float cellW = getWidth() / (float) GRID;
        float cellH = getHeight() / (float) GRID;
        float half = scratchWidth / 2;
        for (int x = 0; x < GRID; x++) {
            for (int y = 0; y < GRID; y++) {
                float cx = (x + 0.5f) * cellW;
                float cy = (y + 0.5f) * cellH;
                if (Math.abs(cx - event.getX()) <= half && Math.abs(cy - event.getY()) <= half) {
                    uncovered[x][y] = true;
                }
            }
        }
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onScratch(this, visiblePercent());
        }
        return true;
    }

    private float visiblePercent() {
        int count = 0;
        for (boolean[] column : uncovered) {
            for (boolean cell : column) {
                count += cell ? 1 : 0;
            }
        }
        return count / (float) (GRID * GRID);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / (float) GRID;
        float cellH = getHeight() / (float) GRID;
        RectF cell = new RectF();
        for (int x = 0; x < GRID; x++) {
            for (int y = 0; y < GRID; y++) {
                if (!uncovered[x][y]) {
                    cell.set(x * cellW, y * cellH, (x + 1) * cellW, (y + 1) * cellH);
                    canvas.drawRect(cell, cover);
                }
            }
        }
    }
}
