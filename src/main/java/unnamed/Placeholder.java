package unnamed;

/**
 * Empty class with no members or behaviour of its own.
 */
public class Placeholder {
}
