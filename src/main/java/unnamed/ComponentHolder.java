package unnamed;

/**
 * What a DIBaseActivity is handed to take its dependencies from: a ServiceBinding (the screen and
 * the app's component), which the screens cast it to.
 */
public interface ComponentHolder {
}
