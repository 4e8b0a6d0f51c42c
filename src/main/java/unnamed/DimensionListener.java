package unnamed;

/**
 * Callback notified when dimensions change.
 */
public interface DimensionListener {

    /**
     * Called with the new dimensions.
     */
    void onDimensionsChanged(int height, int width);
}
