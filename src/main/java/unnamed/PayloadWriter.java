/*
 * Immutable holder for two int values set once in the constructor.
 */
package unnamed;

public class PayloadWriter {
    public final int first;
    public final int second;

    public PayloadWriter(int first_value, int second_value) {
        this.first = first_value;
        this.second = second_value;
    }
}
