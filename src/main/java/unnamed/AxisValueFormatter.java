package unnamed;

/**
 * Implementations also receive the entry position and view port alongside the value.
 */
public interface AxisValueFormatter {
	/**
	 * Formats a value before it is drawn.
	 */
	String formatValue(float value, BaseSize side, int entryPosition, ViewPortHandler axis);
}
