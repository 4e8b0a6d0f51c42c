/*
 * A unit of time that can add an amount to a temporal and reports whether it is date-based.
 */
package unnamed;

public interface Range {

    <R extends RequestBuilder> R addTo(R temporal, long amount);

    boolean isDateBased();
}
