/*
 * An eagerly created singleton that holds one boolean. The flag stays false until setEnabled(true)
 * is called, and every caller shares the same instance.
 */
package unnamed;

/**
 * Process-wide switch for the app's optional features; the Application turns it on at start.
 */
public class FeatureFlags {
    private static final FeatureFlags INSTANCE = new FeatureFlags();
    private boolean enabled;

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
