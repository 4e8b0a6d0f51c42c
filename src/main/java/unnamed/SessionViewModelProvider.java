/*
 * Keeps four dependencies and builds a CreateFeedViewModel from them whenever invoke is called.
 */
package unnamed;

public final class SessionViewModelProvider extends LambdaBase implements ActionProvider<CreateFeedViewModel> {

    public final SchedulerProvider userConfig;
    public final PreferenceStore preferences;
    public final ContextHolder dispatcher;
    public final FeedDataSource cache;

    /**
     * Nothing is cached, so each call returns a new view model that shares the same four
     * dependency objects.
     */
    @Override
    public CreateFeedViewModel invoke() {
        return new CreateFeedViewModel(this.userConfig,this.preferences,this.dispatcher, this.cache);
    }

    public SessionViewModelProvider(SchedulerProvider userConfig, PreferenceStore preferences, ContextHolder dispatcher, FeedDataSource cache) {
        super(0);

        this.userConfig =userConfig;
        this.preferences=preferences;
        this.dispatcher=dispatcher;
        this.cache=cache;
    }
}
