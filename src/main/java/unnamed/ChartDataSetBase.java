package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class of the chart data sets.
 * 
 */
public abstract class ChartDataSetBase<T extends BaseSize> implements TreeNode2<T> {

    /**
     * Holds pixels once setFormSize has been called. The default of 17 is not converted.
     */
    public float formSize = 17.0F;
	
	/** default label */
    public String label = "DataSet";

	/**
	 * if true, value-icons will be drawn for this DataSet
	 */
	public boolean drawIcons = true;

	/**
	 * the offset for drawing icons
	 */
	public ChartPointF iconsOffset = new ChartPointF();

	/** A list containing all colors specified for this DataSet */
	public List<Integer> colors = null;

	/** List representing all colors that were used for drawing the actual values for this DataSet */
	public List<Integer> valueColors = null;

	public boolean highlightEnabled = true;
	public boolean drawValues = true;
	public boolean visible = true;

	/** the formatter used to customly format the values */
	public transient AxisValueFormatter valueFormatter;

	public LegendSettings.FormType form = LegendSettings.FormType.DEFAULT;

	public float yMin = Float.NaN;

	public float yMax = Float.NaN;

	public DashPathEffect dashPathEffect = null;

	/** the axis this DataSet should be plotted against */
	public YAxisSettings.AxisSide axisDependency = YAxisSettings.AxisSide.LEFT;

	@Override
	public DashPathEffect getDashPathEffect() {
		return dashPathEffect;
	}

	@Override
	public Typeface getValueTypeface() {
		return null;
	}

	@Override
	public boolean isHighlightEnabled() {
		return highlightEnabled;
	}

	@Override
	public boolean isDrawValues() {
		return drawValues;
	}

	@Override
	public boolean needsValueFormatter() {
		// True while no custom formatter is set, even though getValueFormatter falls back to a
		// default.
		return valueFormatter == null;
	}

	@Override
	public int getValueTextColor(int index) {
		// The index wraps modulo the list size, so with two colors index 5 gives entry 1. An empty
		// list throws ArithmeticException.
		return valueColors.get(index % valueColors.size()).intValue();
	}

	@Override
	public void setValueTextColor(int color) {
		// Replaces all value colors with this single one.
		valueColors.clear();
		valueColors.add(color);
	}

	@Override
	public AxisValueFormatter getValueFormatter() {
		if (valueFormatter == null)
			return DensityUtils.defaultValueFormatter;
		return valueFormatter;
	}

	@Override
	public void setValueFormatter(AxisValueFormatter f) {
		// A null argument is ignored and the current formatter is kept.
		if (f == null)
			return;
		else
			valueFormatter = f;
	}

	@Override
	public boolean isDrawIcons() {
		return drawIcons;
	}

	@Override
	public ChartPointF getIconsOffset() {
		return iconsOffset;
	}

	@Override
	public LegendSettings.FormType getForm() {
		return form;
	}

	@Override
	public void setFormSize(float formSize) {
		// The argument is in dp and is stored converted to pixels.
		this.formSize = DensityUtils.convertDpToPixel(formSize);
	}

	@Override
	public float getFormSize() {
		return formSize;
	}

	@Override
	public float getFormLineWidth() {
		return yMin;
	}

	@Override
	public String getLabel() {
		return label;
	}

	/**
	 * @return true if this DataSet is visible inside the chart, or false if it
	 *         is currently hidden.
	 */
	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public YAxisSettings.AxisSide getAxisDependency() {
		return axisDependency;
	}

	@Override
	public float getYMax() {
		return yMax;
	}

	@Override
	public List<Integer> getColors() {
		return colors;
	}

	@Override
	public int getColor() {
		// This throws if colors has been emptied.
		return colors.get(0);
	}

	/**
	 * This method returns the specified color for the specified index,
	 * wrapping around at colors.size().
	 */
	@Override
	public int getColorAt(int index) {
		return colors.get(index % colors.size());
	}

	public ChartDataSetBase(String label) {
		// Each list is seeded with one entry, so the modulo lookups above have a nonzero size from
		// the start.
		this.colors = new ArrayList<>();
		this.valueColors = new ArrayList<>();

		// default color
		colors.add(Color.rgb(140, 234, 255));
		valueColors.add(Color.BLACK);

		this.label = label;
	}

}
