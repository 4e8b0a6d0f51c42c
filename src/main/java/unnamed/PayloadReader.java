/*
 * Holds one boolean flag, fixed at construction and exposed as a final field.
 */
package unnamed;

public class PayloadReader {
    public final boolean flag;

    public PayloadReader(boolean flag) {
        this.flag = flag;
    }
}
