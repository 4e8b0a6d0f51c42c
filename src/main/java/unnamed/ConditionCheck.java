package unnamed;

/**
 * Single boolean check with no arguments, usable as a lambda.
 */
public interface ConditionCheck {

    boolean check();


}
