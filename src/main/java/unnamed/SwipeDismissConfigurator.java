package unnamed;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissConfigurator
{

    public SwipeDismissConfigurator(SwipeDismissBehavior<?> swipedismissbehavior)
    {
        swipedismissbehavior.g = SwipeDismissBehavior.C(0.0F, 0.1F, 1.0F);
        swipedismissbehavior.h = SwipeDismissBehavior.C(0.0F, 0.6F, 1.0F);
        swipedismissbehavior.e = 0;
    }
}
