/*
 * ViewAction that, when performed, calls setExpanded on the held AppBarLayout with the flag fixed
 * at construction. It returns true to report the action as handled and ignores the view and state
 * arguments.
 */
package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public class ExpandAppBarListener implements ViewAction {
    public final AppBarLayout appBarLayout;
    public final boolean expanded;

    public ExpandAppBarListener(AppBarLayout.BaseBehavior behavior, AppBarLayout appBarLayout, boolean expanded) {
        this.appBarLayout = appBarLayout;
        this.expanded = expanded;
    }

    @Override
    public boolean perform(View view, ViewAction.ViewActionState state) {
        this.appBarLayout.setExpanded(this.expanded);
        return true;
    }
}
