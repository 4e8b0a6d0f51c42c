/*
 * Click handler for bottom navigation items that asks menuView.D to perform the clicked item's
 * action, passing menuView.C. When that call returns false, the item is marked checked instead.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

public class NavItemClickListener implements View.OnClickListener {

  public final BottomNavigationMenuView menuView;

  public NavItemClickListener(BottomNavigationMenuView view) {
    menuView = view;
  }

  @Override
  public void onClick(View v) {
    // The listener must only be attached to BottomNavigationItemView instances, because any other
    // view throws ClassCastException here.
    final BottomNavigationItemView itemView = (BottomNavigationItemView) v;
    final NavMenuItem itemData = itemView.getItemData();
    if (!menuView.D.performItemAction(itemData, menuView.C, 0)) {
      itemData.setChecked(true);
    }
  }
}
