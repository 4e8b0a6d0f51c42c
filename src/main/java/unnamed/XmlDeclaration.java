/*
 * Node for a declaration that is written out as a single tag with no closing part. The name is
 * stored as the node's value. outerHtmlHead prints an opening marker, coreValue, every attribute
 * except one keyed "#declaration", then the same marker and ">". With isProcessingInstruction true
 * the tag reads "<!...!>", and with false it reads "<?...?>".
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public class XmlDeclaration extends LeafNode {
    public final boolean isProcessingInstruction;

    /**
     * Nothing is written after the head, since the declaration is a single tag.
     */
    @Override
    public void outerHtmlTail(Appendable appendable, int i, Printer.PrinterOptions printerOptions) {
    }

    @Override
    public String nodeName() {
        return "#declaration";
    }

    public XmlDeclaration(String name, boolean isProcessingInstruction) {
        Checks.notNull(name);
        this.value = name;
        this.isProcessingInstruction = isProcessingInstruction;
    }

    @Override
    public String toString() {
        return outerHtml();
    }

    @Override
    public void outerHtmlHead(Appendable appendable, int i, Printer.PrinterOptions printerOptions) throws IOException {
        appendable.append("<").append(this.isProcessingInstruction ? "!" : "?").append(coreValue());
        Iterator it = attributes().iterator();
        while (it.hasNext()) {
            Attribute attribute = (Attribute) it.next();
            // Attributes keyed "#declaration" are skipped. Every other attribute is preceded by a
            // space.
            if (!attribute.key.equals("#declaration")) {
                appendable.append(' ');
                attribute.html(appendable, printerOptions);
            }
        }
        appendable.append(this.isProcessingInstruction ? "!" : "?").append(">");
    }
}
