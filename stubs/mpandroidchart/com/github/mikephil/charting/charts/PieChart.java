/*
 * Stores the chart settings and data the app sets and paints only the first data set's slices, the
 * hole, the centre text and the legend entries it was given. usePercentValues, the description,
 * rotationEnabled and the last highlight are kept but never drawn or acted on. The library draws
 * value and entry labels and the description text, and it offsets highlighted slices. It also lets
 * the user spin the chart by touch.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ChartEasing;
import unnamed.DensityUtils;
import unnamed.DescriptionLabel;
import unnamed.LegendEntry;
import unnamed.LegendSettings;
import unnamed.NodeList;
import unnamed.TrackTree;
import unnamed.TreeQuery;

/**
 * Stand-in for MPAndroidChart's PieChart (the library is not served): keeps the data and settings
 * the app gives it and draws plain shapes: the slices as arcs in their colours, the hole, the centre
 * text and the legend's coloured squares with their labels.
 */
public class PieChart extends View {
    /** The highlighted entries; null when none. */
    public TreeQuery[] F;
    private TreeQuery lastHighlighted;
    private TrackTree<NodeList> data;
    private String noDataText = "";
    private boolean usePercentValues;
    private DescriptionLabel description;
    private boolean drawHoleEnabled = true;
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private float centerTextSize = DensityUtils.dpToPx(12f);
    private int centerTextColor = Color.BLACK;
    private float phaseY = 1f;
    private final LegendSettings legend = new LegendSettings();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDescription(DescriptionLabel description) {
        this.description = description;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    /** The hole's radius in percent of the chart's radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextSize = DensityUtils.dpToPx(sizeDp);
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public LegendSettings getLegend() {
        return legend;
    }

    public TrackTree<NodeList> getData() {
        return data;
    }

    public void setData(TrackTree<NodeList> data) {
        this.data = data;
        invalidate();
    }

    public void setLastHighlighted(TreeQuery[] highlighted) {
        lastHighlighted = highlighted == null || highlighted.length == 0 ? null : highlighted[0];
    }

    /** Animates the slices in over the given time (the library's animateY). */
    public void e(int durationMillis, ChartEasing easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f;
        if (data == null || data.nodeLists.isEmpty()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, cx, cy, textPaint);
            return;
        }
        NodeList set = data.nodeLists.get(0);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f * phaseY;
            paint.setColor(set.getColorAt(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        // Only the hole is painted here; the library also draws a half-transparent ring around it
        // (the transparent circle, 55 percent of the radius by default).
        if (drawHoleEnabled) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            textPaint.setColor(centerTextColor);
            textPaint.setTextSize(centerTextSize);
            textPaint.setTextAlign(Paint.Align.LEFT);
            int width = (int) (radius * 1.4f);
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
        if (legend.enabled) {
            float y = getHeight() - legend.textSize;
            float x = legend.xOffset;
            textPaint.setTextSize(legend.textSize);
            textPaint.setColor(legend.textColor);
            textPaint.setTextAlign(Paint.Align.LEFT);
            for (LegendEntry entry : legend.entries) {
                if (entry == null) {
                    continue;
                }
                paint.setColor(entry.formColor);
                canvas.drawRect(x, y - legend.textSize, x + legend.textSize, y, paint);
                x += legend.textSize * 1.5f;
                String label = entry.label == null ? "" : entry.label;
                canvas.drawText(label, x, y, textPaint);
                x += textPaint.measureText(label) + legend.textSize;
            }
        }
    }
}
