/*
 * A task failure listener that discards every exception; it does not keep the fragment passed to
 * its constructor.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

public class FailureHandler implements OnFailureListener {

    public FailureHandler(StepTrackerFragment fragment) {
    }

    @Override
    public void onFailure(Exception e) {
        // failures are ignored
    }
}
