package unnamed;

/**
 * Concrete, self-typed subclass of {@link CircleSubscriberData}.
 *
 * @param <TranscodeType> The type of resource handled.
 */
public final class TranscodeRequestBuilder<TranscodeType> extends CircleSubscriberData<
        TranscodeRequestBuilder<TranscodeType>, TranscodeType> {
}
