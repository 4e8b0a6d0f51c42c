package unnamed;

public abstract class BaseTemporalAmount extends AbstractTemporalAccessor
        implements RequestBuilder {

    @Override
    public RequestBuilder withRange(long amountToAdd, Range unit) {
        // Long.MIN_VALUE cannot be negated, so it is applied in two steps
        if (amountToAdd == Long.MIN_VALUE) {
            return withSpan(Long.MAX_VALUE, unit).withSpan(1L, unit);
        }
        return withSpan(-amountToAdd, unit);
    }
}
