/*
 * Two-valued hint, non-blocking or probably blocking, in that declaration order.
 */
package unnamed;

public enum BlockingHint {

    NON_BLOCKING,

    PROBABLY_BLOCKING
}
