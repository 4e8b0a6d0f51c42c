/*
 * Draws a filled circle behind a text view's text, starting in the app's primary colour;
 * setSolidColor can change it to any colour given as a hex string.
 */
package utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.root.cerra_rewards.R;

/**
 * A small text badge (a count) drawn on a filled circle; StrengthAdapter tints the circle with the
 * organisation's colour.
 */
public class CircularTextView extends AppCompatTextView {
    private final Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the default fill until setSolidColor receives a non-blank colour.
        solidPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /** Fills the circle with the colour given as "#RRGGBB"; a blank value keeps the current fill. */
    public void setSolidColor(String colorHex) {
        if (colorHex == null || colorHex.trim().isEmpty()) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; only null
        // or blank input is screened out above, and invalidate redraws with the new fill.
        solidPaint.setColor(Color.parseColor(colorHex));
        invalidate();
    }

    /** The circle fills the smaller side of the view, centred, behind the text. */
    @Override
    public void draw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Drawn before super.draw so the text paints on top; a 40x24 view gets radius 12 centred
        // at (20, 12).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, solidPaint);
        super.draw(canvas);
    }
}
