package unnamed;

public class FailureHandler implements FailureListener {

    /**
     * The fragment is not kept.
     */
    public FailureHandler(StepTrackerFragment fragment) {
    }

    @Override
    public void onFailure(Exception e) {
        // failures are ignored
    }
}
