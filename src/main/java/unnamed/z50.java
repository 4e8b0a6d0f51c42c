/*
 * Single-method check that takes any value and answers true or false.
 */
package unnamed;

public interface z50 {
   boolean a(Object value);
}
