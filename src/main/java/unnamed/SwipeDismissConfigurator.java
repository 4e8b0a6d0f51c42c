/*
 * Constructing this configures the given behavior: start and end alpha swipe distances become 0.1
 * and 0.6, and only start-to-end swipes are allowed. The instance itself keeps no state.
 */
package unnamed;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissConfigurator
{

    public SwipeDismissConfigurator(SwipeDismissBehavior<?> swipedismissbehavior)
    {
        swipedismissbehavior.setStartAlphaSwipeDistance(0.1F);
        swipedismissbehavior.setEndAlphaSwipeDistance(0.6F);
        swipedismissbehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }
}
