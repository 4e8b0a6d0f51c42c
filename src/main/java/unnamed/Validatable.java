/*
 * Lets an object report through a single boolean check whether it is valid.
 */
package unnamed;

public interface Validatable {

  boolean isValid();
}
