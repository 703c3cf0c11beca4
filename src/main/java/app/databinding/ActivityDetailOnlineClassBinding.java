/*
 * Inflates the detail layout without a parent and looks up each view by id once, keeping them in
 * final fields so the activity can use them without repeated lookups. The constructor is private,
 * so inflate is the only way to create this binding. findViewById returns null for an id that is
 * not in the layout, so every field's @NonNull depends on the layout containing all these ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prirevel.app.online_class.detail_class.widget.learning_module.LearningModuleWidget;

/**
 * View binding of layout/h1_activity_detail_online_class (DetailOnlineClassActivity): the class
 * header, the tab row, the certificate panel, the content list with the learning module widget in
 * its place, and the loading indicator.
 */
public final class ActivityDetailOnlineClassBinding implements ViewBinding {
    /**
     * The inflated layout's top view, which getRoot returns unchanged for the binding's whole
     * life.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView imageExamIcon;
    @NonNull
    public final TextView ratingView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final ImageView btnOptionMore;
    @NonNull
    public final RecyclerView recyclerExamType;
    @NonNull
    public final LinearLayout clCertificateRoot;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ImageView ivCertIcon;
    @NonNull
    public final TextView tvCertTitle;
    @NonNull
    public final TextView tvCertCaption;
    /**
     * The bar and the text below are separate views, and nothing here links them, so code that
     * sets the progress must update both.
     */
    @NonNull
    public final ProgressBar pbCertProgress;
    @NonNull
    public final TextView tvCertProgress;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final RecyclerView recyclerExamList;
    @NonNull
    public final LearningModuleWidget moduleWidget;
    @NonNull
    public final ProgressBar loading;

    /**
     * Every lookup searches the whole tree from the root, so each id should be unique in the
     * layout. With a duplicate id, the first match found is kept.
     */
    private ActivityDetailOnlineClassBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.footerLayout = rootView.findViewById(com.prirevel.app.R.id.footerLayout);
        this.coverImage = rootView.findViewById(com.prirevel.app.R.id.coverImage);
        this.imageExamIcon = rootView.findViewById(com.prirevel.app.R.id.imageExamIcon);
        this.ratingView = rootView.findViewById(com.prirevel.app.R.id.ratingView);
        this.durationView = rootView.findViewById(com.prirevel.app.R.id.durationView);
        this.btnOptionMore = rootView.findViewById(com.prirevel.app.R.id.btnOptionMore);
        this.recyclerExamType = rootView.findViewById(com.prirevel.app.R.id.recyclerExamType);
        this.clCertificateRoot = rootView.findViewById(com.prirevel.app.R.id.clCertificateRoot);
        this.headerLayout = rootView.findViewById(com.prirevel.app.R.id.headerLayout);
        this.ivCertIcon = rootView.findViewById(com.prirevel.app.R.id.ivCertIcon);
        this.tvCertTitle = rootView.findViewById(com.prirevel.app.R.id.tvCertTitle);
        this.tvCertCaption = rootView.findViewById(com.prirevel.app.R.id.tvCertCaption);
        this.pbCertProgress = rootView.findViewById(com.prirevel.app.R.id.pbCertProgress);
        this.tvCertProgress = rootView.findViewById(com.prirevel.app.R.id.tvCertProgress);
        this.shareIcon = rootView.findViewById(com.prirevel.app.R.id.shareIcon);
        this.actionButton = rootView.findViewById(com.prirevel.app.R.id.actionButton);
        this.recyclerExamList = rootView.findViewById(com.prirevel.app.R.id.recyclerExamList);
        // findViewById's generic return is cast to LearningModuleWidget at this assignment, so a
        // different view type under this id throws ClassCastException when the binding is built.
        this.moduleWidget = rootView.findViewById(com.prirevel.app.R.id.moduleWidget);
        this.loading = rootView.findViewById(com.prirevel.app.R.id.loading);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailOnlineClassBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root view's layout_ attributes are not
        // resolved against any parent. The caller attaches the returned root itself.
        return new ActivityDetailOnlineClassBinding(
                inflater.inflate(com.prirevel.app.R.layout.h1_activity_detail_online_class, null, false));
    }
}
