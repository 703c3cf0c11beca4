package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import app.detail.model.DetailAnnouncementItem;
import app.util2.ImageUrlKtKt;

/**
 * View binding of layout/h1_item_announcement: one announcement row; setItem shows the teacher's
 * photo, name and the post time, and the adapter draws the body into composeView.
 */
public final class ItemAnnouncementBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView teacherImage;
    @NonNull
    public final TextView teacherName;
    @NonNull
    public final TextView time;
    @NonNull
    public final ComposeView composeView;
    @Nullable
    private DetailAnnouncementItem item;

    private ItemAnnouncementBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.teacherImage = rootView.findViewById(com.prirevel.app.R.id.teacherImage);
        this.teacherName = rootView.findViewById(com.prirevel.app.R.id.teacherName);
        this.time = rootView.findViewById(com.prirevel.app.R.id.time);
        this.composeView = rootView.findViewById(com.prirevel.app.R.id.composeView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @Nullable
    public DetailAnnouncementItem getItem() {
        return item;
    }

    public void setItem(@Nullable DetailAnnouncementItem item) {
        this.item = item;
        ImageUrlKtKt.bindImageUrl(teacherImage, item == null ? null : item.getTeacherProfileUrl());
        teacherName.setText(item == null ? null : item.getTeacherName());
        time.setText(item == null ? null : item.getTime());
    }

    @NonNull
    public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(com.prirevel.app.R.layout.h1_item_announcement, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ItemAnnouncementBinding(root);
    }
}
