/*
 * A menu model that takes at most five items, makes each one exclusively checkable as it is added,
 * and refuses submenus. Any attempt to add past the cap throws IllegalArgumentException and adds
 * nothing.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public final class BottomMenu extends MenuBuilder {
    public BottomMenu(Context context) {
        super(context);
    }

    @Override
    public MenuItem addInternal(int i, int i2, int i3, CharSequence charSequence) {
        // The count is checked before adding, so with four items a fifth is accepted, and the next
        // call sees size 5 and fails because 6 exceeds 5.
        int size = size();
        if (size + 1 <= 5) {
            // Change notifications are held while the new item is created and flagged, so
            // observers hear about it once, after it is already exclusive-checkable.
            stopDispatchingItemsChanged();
            MenuItem item = super.addInternal(i, i2, i3, charSequence);
            ((MenuItemImpl) item).setExclusiveCheckable(true);
            startDispatchingItemsChanged();
            return item;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Maximum number of items supported by BottomNavigationView is ");
        sb.append(5);
        sb.append(". Limit can be checked with BottomNavigationView#getMaxItemCount()");
        throw new IllegalArgumentException(sb.toString());
    }

    @Override // android.view.Menu
    public SubMenu addSubMenu(int i, int i2, int i3, CharSequence charSequence) {
        throw new UnsupportedOperationException("BottomNavigationView does not support submenus");
    }
}
