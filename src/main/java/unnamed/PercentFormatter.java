/*
 * DecimalFormat uses the default locale's symbols, so separators vary by language, e.g. 1234.5
 * gives "1,234.5 %" in English.
 */
package unnamed;

import java.text.DecimalFormat;

/**
 * Prints a chart value as a percentage with one decimal, e.g. "42.5 %".
 */
public class PercentFormatter {
    public final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
