package unnamed;

/**
 * Holds a result together with a cancellation callback.
 */
public final class CompletedWithCancellation {
    public Object result;
    public SingleArgFunction<Throwable, UnitValue> onCancellation;


    @Override
    public String toString() {
        // The result is never shown; the text always reads with null.
        return "CompletedWithCancellation[" + null + ']';
    }
}
