package unnamed;

/**
 * The unit used for intervals.
 */
public enum IntervalUnit {
    /**
     * Each unit carries the count it stands for.
     */
    MONTHS(6),

    WEEKS(1);

    public final int amount;

    IntervalUnit(int amount) {
        this.amount = amount;
    }
}
