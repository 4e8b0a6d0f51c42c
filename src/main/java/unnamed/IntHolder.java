/*
 * A mutable int box that lambdas can change, which a captured local variable cannot do.
 */
package unnamed;

/**
 * A number that listeners change and the code that made them reads later (the pin's validity, the
 * post's id in FeedPriorityBottomSheet).
 */
public final class IntHolder {
    public int value;
}
