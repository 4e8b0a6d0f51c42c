/*
 * A TextPrinter whose printPrefix and printSuffix hooks have empty bodies, so neither writes
 * anything before or after the printed content.
 */
package unnamed;

public class NoOpPrinter extends TextPrinter
{
    public NoOpPrinter(final FormatContext formatContext, final String s, final FormatOptions formatOptions) {
        super(formatContext, s, formatOptions);
    }

    @Override
    public void printPrefix(final Appendable appendable, final int n, final OutputDocument.PrinterOptions printerOptions) {
    }

    @Override
    public void printSuffix(final Appendable appendable, final int n, final OutputDocument.PrinterOptions printerOptions) {
    }
}
