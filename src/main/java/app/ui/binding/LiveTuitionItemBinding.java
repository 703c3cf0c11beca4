/*
 * Wraps one inflated live tuition row. The constructor looks up four TextViews and the ComposeView
 * once, and inflate creates the row and can attach it. setItem records the item for getItem and
 * fills the title, date-time and duration text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import app.detail.model.DetailLiveTuitionItem;

/**
 * View binding of layout/h1_live_tuition_item: one live tuition row; setItem shows its title, date
 * and duration, and the adapter puts the button into composeView.
 */
public final class LiveTuitionItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDateTime;
    @NonNull
    public final TextView tvTimeDuration;
    /**
     * setItem leaves this view untouched.
     */
    @NonNull
    public final TextView tvEnd;
    @NonNull
    public final ComposeView composeView;
    @Nullable
    private DetailLiveTuitionItem item;

    private LiveTuitionItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(com.prirevel.app.R.id.tvTitle);
        this.tvDateTime = rootView.findViewById(com.prirevel.app.R.id.tvDateTime);
        this.tvTimeDuration = rootView.findViewById(com.prirevel.app.R.id.tvTimeDuration);
        this.tvEnd = rootView.findViewById(com.prirevel.app.R.id.tvEnd);
        this.composeView = rootView.findViewById(com.prirevel.app.R.id.composeView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @Nullable
    public DetailLiveTuitionItem getItem() {
        return item;
    }

    /**
     * The item is stored first, so getItem matches the last call. A null item clears all three
     * texts, which matters when a recycled row is rebound to nothing. Neither tvEnd nor
     * composeView changes here.
     */
    public void setItem(@Nullable DetailLiveTuitionItem item) {
        this.item = item;
        tvTitle.setText(item == null ? null : item.getTitle());
        tvDateTime.setText(item == null ? null : item.getDateTime());
        tvTimeDuration.setText(item == null ? null : item.getDuration());
    }

    @NonNull
    public static LiveTuitionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false attaches nothing yet but gives the root the parent's layout
        // params. addView follows only when parent is not null and attachToParent is true.
        View root = inflater.inflate(com.prirevel.app.R.layout.h1_live_tuition_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new LiveTuitionItemBinding(root);
    }
}
