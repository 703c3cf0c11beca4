/*
 * Binds the item_detail layout by looking up its close icon, title, description and upgrade
 * button, and refuses to build the binding if any of them is missing. Both inflate overloads
 * inflate without attaching and then go through bind, so the lookups and the null check happen in
 * one place. The one-argument form returns a detached view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.prirevel.app.R;

/**
 * View binding of layout item_detail (the upgrade card sheet): close icon, title, description and
 * the upgrade button.
 */
public final class ItemDetailBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView tvCardDesc;

    @NonNull
    public final MaterialButton btnUpgradePremium;

    private ItemDetailBinding(@NonNull View rootView, @NonNull ImageView image1,
            @NonNull TextView text2, @NonNull TextView tvCardDesc,
            @NonNull MaterialButton btnUpgradePremium) {
        this.rootView = rootView;
        this.image1 = image1;
        this.text2 = text2;
        this.tvCardDesc = tvCardDesc;
        this.btnUpgradePremium = btnUpgradePremium;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout params are not resolved against a container,
        // and the caller must add the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the parent supply layout params, while
        // the returned view stays the inflated root.
        View root = inflater.inflate(R.layout.item_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        ImageView image1 = rootView.findViewById(R.id.item_detail_close);
        TextView text2 = rootView.findViewById(R.id.item_detail_title);
        TextView tvCardDesc = rootView.findViewById(R.id.item_detail_desc);
        MaterialButton btnUpgradePremium = rootView.findViewById(R.id.item_detail_upgrade);
        // All four views are required; the message names the layout, not which view was absent.
        if (image1 == null || text2 == null || tvCardDesc == null || btnUpgradePremium == null) {
            throw new NullPointerException("Missing required view in item_detail");
        }
        return new ItemDetailBinding(rootView, image1, text2, tvCardDesc, btnUpgradePremium);
    }
}
