/*
 * Field contract: tests support on a ChainableBuilder, reads and writes its value, and reports its
 * valid range.
 */
package unnamed;

public interface Duration {

    boolean isDateBased();

    boolean isSupportedBy(ChainableBuilder temporal);

    <R extends RequestBuilder> R adjustInto(R temporal, long value);

    long getFrom(ChainableBuilder temporal);

    boolean isTimeBased();

    ValueRange rangeRefinedBy(ChainableBuilder temporal);

    ValueRange range();
}
