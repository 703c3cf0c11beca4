/*
 * Abstract binding holding the root layout, a Compose view, a shapeable image and a badge image,
 * plus a ProfileFormViewModel slot that concrete subclasses fill through setModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.ui.profile.ProfileFormViewModel;

public abstract class ComposeImageBinding extends ViewDataBinding {
    public final ImageView badgeImage;
    public final ComposeView composeView;
    public final ShapeableImageView imageView;
    public final ConstraintLayout rootLayout;
    /**
     * Read by getModel; stays null until a subclass stores a model here.
     */
    protected ProfileFormViewModel mModel;

    public abstract void setModel(ProfileFormViewModel profileFormViewModel);
    public ProfileFormViewModel getModel() {
        return mModel;
    }


    /**
     * Stores the four views a subclass has already mapped; the field count goes straight to
     * ViewDataBinding.
     */
    protected ComposeImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout2, ComposeView composeView2, ShapeableImageView imageView2, ImageView badgeImage2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout2;
        this.composeView = composeView2;
        this.imageView = imageView2;
        this.badgeImage = badgeImage2;
    }
}
