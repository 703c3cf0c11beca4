/*
 * Abstract data-binding base for the compose layout. It holds the single ComposeView found there
 * and offers static inflate helpers that go through ViewDataBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBinding extends ViewDataBinding {

     @NonNull
     public final ComposeView composeView;

     protected ComposeBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
          , @NonNull ComposeView composeView
    ) {
        super(bindingComponent, root, localFieldCount);
          this.composeView = composeView;
    }

    @Nullable
    @Deprecated
    public static ComposeBinding inflateWithComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
    	// inflateInternal inflates the compose layout and returns the binding created for it; the
    	// cast throws if that binding is not a ComposeBinding.
    	return (ComposeBinding)ViewDataBinding.inflateInternal(inflater, com.prirevel.app.R.layout.compose, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    	// Uses the component set through DataBindingUtil, which is null unless one was registered.
    	return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
