/*
 * Extends Material's BottomNavigationView so menu selections reach BottomNavListener. The
 * constructor installs that listener as the menu's callback, and both setters only store the
 * listener in a public field for BottomNavListener to call. Neither setter calls super, so the
 * base view's own listener fields are never set through them.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * MainActivity's bottom bar: Material's BottomNavigationView that keeps its listeners where
 * BottomNavListener (its menu callback) reads them and hands menu selections to BottomNavListener.
 */
public class BottomNavView extends BottomNavigationView {
    public OnNavigationItemSelectedListener selectedListener;
    public OnNavigationItemReselectedListener reselectedListener;

    public BottomNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((MenuBuilder) getMenu()).setCallback(new BottomNavListener(this));
    }

    @Override
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        selectedListener = listener;
    }

    @Override
    public void setOnNavigationItemReselectedListener(OnNavigationItemReselectedListener listener) {
        reselectedListener = listener;
    }
}
