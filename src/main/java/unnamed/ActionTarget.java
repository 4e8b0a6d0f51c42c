/*
 * Declares one callback, onAction, with no arguments and no result.
 */
package unnamed;

public interface ActionTarget {

    void onAction();
}
