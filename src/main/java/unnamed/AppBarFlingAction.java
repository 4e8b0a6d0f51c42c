/*
 * Captures an app bar behavior, its coordinator layout, the app bar, a target view and an integer
 * offset once in the constructor, then hands all of them to the behavior's K method each time
 * performFling runs.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarFlingAction implements ViewAction {

    @Override
    public boolean performFling(View view, ViewActionState state) {

        // Only the constructor's values reach the behavior; a fresh zeroed two-int array is passed
        // on each call and is not kept afterwards.
        behavior.K(
                coordinatorLayout,
                appBarLayout,
                target,
                offset,
                new int[] {
                        0,
                        0
                }
        );

        // Reports true regardless of what K did.
        return true;
    }

    public AppBarFlingAction(
            AppBarLayout.BaseBehavior behavior,
            CoordinatorLayout coordinatorLayout,
            AppBarLayout appBarLayout,
            View target,
            int offset
    ) {
        super();
        this.behavior = behavior;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.target = target;
        this.offset = offset;
    }

    public final AppBarLayout.BaseBehavior behavior;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBarLayout;
    public final View target;
    public final int offset;
}
