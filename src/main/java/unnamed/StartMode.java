package unnamed;

/**
 * The declared order fixes each constant's ordinal.
 */
public enum StartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
