package unnamed;

/**
 * Zero-argument factory that builds a PostClapsViewModel from its four dependencies, passed in the
 * order the constructor expects.
 */
public final class ReceiptViewModelFactory extends Lambda implements Function0<PostClapsViewModel> {

    public final FeedRepository receiptsRepository;

    public final DisposableContainer prefs;

    public final PollRepository userUseCase;

    public final PollApi preferenceUseCases;

    @Override
    public PostClapsViewModel invoke() {
        return new PostClapsViewModel(this.receiptsRepository, this.prefs, this.userUseCase, this.preferenceUseCases);
    }

    public ReceiptViewModelFactory(FeedRepository receiptsRepository, DisposableContainer prefs, PollRepository userUseCase, PollApi preferenceUseCases) {
        // The 0 passed to super is the function's arity.
        super(0);
        this.receiptsRepository = receiptsRepository;
        this.prefs = prefs;
        this.userUseCase = userUseCase;
        this.preferenceUseCases = preferenceUseCases;
    }
}
