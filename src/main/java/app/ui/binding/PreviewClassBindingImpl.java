/*
 * Fills the preview-class screen's views, which are found by id and handed to the base binding,
 * from the PreviewClassData presenter. setPresenter and invalidateAll set the dirty flag and
 * request a rebind. executeBindings then clears the flag and writes text and visibility from
 * whichever presenter is set at that moment. The flag is read and written only inside synchronized
 * blocks.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prirevel.app.R;
import com.prirevel.app.online_class.preview_class.PreviewClassData;
import app.util2.ViewBindings;

/**
 * Binding of layout/h2_activity_preview_class: finds the views by id and shows the class's name,
 * summary, tutor, price (the price before a discount in nameView) and type of the
 * PreviewClassData set as presenter.
 */
public class PreviewClassBindingImpl extends PreviewClassBinding {

    /**
     * A non-zero value means a rebind is due. It starts with all bits set, invalidateAll stores 1
     * and executeBindings stores 0.
     */
    private long mDirtyFlags = -1L;

    public PreviewClassBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.h2_enroll_button), root.findViewById(R.id.h2_title_view),
                root.findViewById(R.id.h2_header_layout), root.findViewById(R.id.h2_summary_layout),
                root.findViewById(R.id.h2_detail_layout), root.findViewById(R.id.h2_review_layout),
                root.findViewById(R.id.h2_teacher_layout), root.findViewById(R.id.h2_price_layout),
                root.findViewById(R.id.h2_card_view), root.findViewById(R.id.h2_divider),
                root.findViewById(R.id.h2_divider_top), root.findViewById(R.id.h2_divider_bottom),
                root.findViewById(R.id.h2_bottom_layout), root.findViewById(R.id.h2_guideline_start),
                root.findViewById(R.id.h2_guideline_end), root.findViewById(R.id.h2_icon_view),
                root.findViewById(R.id.h2_status_icon), root.findViewById(R.id.h2_avatar_view),
                root.findViewById(R.id.h2_tags_layout), root.findViewById(R.id.h2_chips_layout),
                root.findViewById(R.id.h2_module_list), root.findViewById(R.id.h2_lesson_list),
                root.findViewById(R.id.h2_content_layout), root.findViewById(R.id.h2_name_view),
                root.findViewById(R.id.h2_level_view), root.findViewById(R.id.h2_rating_view),
                root.findViewById(R.id.h2_count_view), root.findViewById(R.id.h2_date_view),
                root.findViewById(R.id.h2_time_view), root.findViewById(R.id.h2_description_view),
                root.findViewById(R.id.h2_price_view), root.findViewById(R.id.h2_old_price_view),
                root.findViewById(R.id.h2_discount_view), root.findViewById(R.id.h2_progress_view),
                root.findViewById(R.id.h2_status_view), root.findViewById(R.id.h2_footer_view),
                root.findViewById(R.id.h2_video_player));
        // The root's tag is cleared before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPresenter(@Nullable PreviewClassData presenter) {
        // No view is written here. invalidateAll schedules executeBindings, which reads this field
        // when it runs.
        this.presenter = presenter;
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were passed to the base, so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The presenter arrives only through setPresenter, so setting a variable by id is always
        // refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the views are written, so an invalidateAll arriving
            // meanwhile leaves it set and causes another pass.
            mDirtyFlags = 0;
        }
        PreviewClassData data = presenter;
        // With no presenter, the views keep what they showed before.
        if (data == null) return;
        titleView.setText(data.getClassName());
        ratingView.setText(data.getClassName());
        ViewBindings.setHtmlContent(descriptionView, data.getClassDescription());
        levelView.setText(data.getTutorName());
        statusView.setText(data.getClassType().getLabel());
        // Only a PAID class shows prices. A PAID class with a discount shows priceView and
        // nameView, a PAID class without one shows only priceView, and any other type hides both.
        boolean paid = data.getClassType() == PreviewClassData.ClassType.PAID;
        priceView.setText(data.getClassPrice());
        priceView.setVisibility(paid ? View.VISIBLE : View.GONE);
        // nameView is the price before the discount (the activity strikes it through).
        nameView.setText(data.getClassActualPrice());
        nameView.setVisibility(paid && data.isDiscount() ? View.VISIBLE : View.GONE);
        oldPriceView.setVisibility(View.GONE);
        // Each list and the video player is hidden when its source is empty, so it leaves no blank
        // space.
        lessonList.setVisibility(data.getClassIncluded().isEmpty() ? View.GONE : View.VISIBLE);
        moduleList.setVisibility(data.getTutors().isEmpty() ? View.GONE : View.VISIBLE);
        videoPlayer.setVisibility(data.getVideoUrl().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
