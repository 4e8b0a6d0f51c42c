/*
 * Declares one callback that turns a float value and its AxisBase into label text.
 */
package unnamed;

/**
 * Interface for formatting label values before drawn on screen.
 */
public interface LabelFormatter {
    public abstract String format(float value, AxisBase axis);
}
