/*
 * Holds the service component and a provider of CommentsViewModel, built from the comments module
 * and wrapped by ProviderCache.cached.
 */
package unnamed;

public final class CommentsItemModel implements CommentsItem {
    public final ServiceCallback component;
    public Provider<CommentsViewModel> viewModelProvider;

    public CommentsItemModel(CommentsModule module, ServiceCallback component, CommentsItemModelFactory factory) {
        this.component = component;
        this.viewModelProvider = ProviderCache.cached(new CommentsProviderModule(module));
    }
}
