/*
 * Holds the three views of the main screen layout as final public fields, which a subclass
 * constructor passes in after the library has mapped the inflated view tree. No model, variable or
 * inflate factory is declared here.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BaseMainBinding extends androidx.databinding.ViewDataBinding {

    public final BottomNavigationView bottomNavigationView;

    public final ConstraintLayout contentLayout;

    public final CoordinatorLayout coordinatorLayout;

    protected BaseMainBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView bottomNavigationView, ConstraintLayout contentLayout, CoordinatorLayout coordinatorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigationView = bottomNavigationView;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
    }
}
