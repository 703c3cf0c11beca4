/*
 * Wraps a single non-null view as a ViewBinding whose root is that view, with no child references.
 */
package app.databinding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class RootViewBinding implements ViewBinding {

    private final View rootView;
    private  RootViewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
    public static RootViewBinding bind(View view) {
        // Rejects null with a NullPointerException whose message is rootView, so getRoot never
        // returns null.
        if (view==null) {
            throw new NullPointerException("rootView");
        }
        return  new RootViewBinding(view);
    }
}
