/*
 * Binds a TakeQuizFooterViewModel's seven LiveData into a related-resource layout: a difficulty
 * caption and color, a count subtitle, the question text in a math view, the action button text
 * and three visibility toggles. Each observed LiveData has its own dirty bit, setModel sets 128
 * and invalidateAll sets 256. executeBindings snapshots and clears the flags; for each group whose
 * mask hits, it refetches the LiveData from the model, re-registers it under a fixed local id and
 * writes the affected view. Every mask includes 0x180, so a new model or a full rebind refreshes
 * everything, while a single LiveData change touches one view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.prirevel.app.core.ui.widget.MathWidget;
import com.prirevel.app.ui.take.widget.related.RelatedResourceWidget;
import com.prirevel.app.widget.expandable.AccordionWidget;

import app.res2.ResourceIds;
import app.quiz.model2.QuizQuestion;
import app.util2.DerivedLiveData;
import app.util2.RefreshableLiveData;
import app.util2.ViewBindings;
import footer.TakeQuizFooterViewModel;

/**
 * Binds a TakeQuizFooterViewModel. Dirty bits: 1 difficulty, 2 watch text, 4 has-resource, 8
 * question text, 16 title, 32 subtitle, 64 view, 128 model, 256 full rebind.
 */
public class RelatedAccordionBinding extends ResourceDetailBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndexes;
    private final LinearLayout container;
    private final AccordionWidget firstAccordion;
    private final AccordionWidget secondAccordion;
    private long dirtyFlags;

    public RelatedAccordionBinding(DataBindingComponent bindingComponent, View root) {
        // There are 11 slots: index 0 is the root container, slots 1 to 7 are tagged views whose
        // tags are cleared below, and slots 8 to 10 come from viewIndexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIndexes));
    }

    private RelatedAccordionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 local fields, one for each LiveData id 0 to 6 registered in executeBindings.
        super(bindingComponent, root, 7, (ConstraintLayout) bindings[9], (MaterialButton) bindings[1], (TextView) bindings[7], (LinearLayout) bindings[6], (MathWidget) bindings[3], (RelatedResourceWidget) bindings[8], (TextView) bindings[5], (TextView) bindings[10]);
        // All bits are set until invalidateAll at the end replaces the flags with 256.
        this.dirtyFlags = -1;
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.mathView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.firstAccordion = (AccordionWidget) bindings[2];
        this.firstAccordion.setTag(null);
        this.secondAccordion = (AccordionWidget) bindings[4];
        this.secondAccordion.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // This runs last, after every tag is cleared and every field is assigned, so the first
        // pass finds all views in place.
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(ResourceIds.related_content_layout, 8);
        viewIndexes.put(ResourceIds.math_view, 9);
        viewIndexes.put(ResourceIds.submit_button, 10);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 alone is enough for a full pass, because every mask in executeBindings
            // contains 0x100.
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the id passed to updateLiveDataRegistration: 0 getDifficulty, 1
        // getDiscussionCount, 2 getHasResource, 3 getQuestionText, 4 getStatusText, 5 getSubmitEnabled, 6 getSubmittable.
        // Renumbering one side requires the same change on the other.
        switch (localFieldId) {
            case 0:
                return onChangeDifficulty((RefreshableLiveData) object, fieldId);
            case 1:
                return onChangeDescription((RefreshableLiveData) object, fieldId);
            case 2:
                return onChangeVisible((DerivedLiveData) object, fieldId);
            case 3:
                return onChangeTitle((RefreshableLiveData) object, fieldId);
            case 4:
                return onChangeSubtitle((RefreshableLiveData) object, fieldId);
            case 5:
                return onChangeSwitch((RefreshableLiveData) object, fieldId);
            case 6:
                return onChangeExpanded((DerivedLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDifficulty(RefreshableLiveData<QuizQuestion.Difficulty> difficulty, int fieldId) {
        // Only fieldId 0, the whole-value change id, marks the group dirty; other ids return
        // false, so no rebind is scheduled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 2 feeds mask 0x182, which rewrites only subtitleText.
     */
    private boolean onChangeDescription(RefreshableLiveData<String> description, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 4 feeds mask 0x184, which sets only secondAccordion's visibility.
     */
    private boolean onChangeVisible(DerivedLiveData<Boolean> visible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 8 feeds mask 0x188, which sets only the math view's text.
     */
    private boolean onChangeTitle(RefreshableLiveData<String> title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 16 feeds mask 0x190, which sets only the action button's text.
     */
    private boolean onChangeSubtitle(RefreshableLiveData<String> subtitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 32 feeds mask 0x1a0, which sets only contentLayout's visibility.
     */
    private boolean onChangeSwitch(RefreshableLiveData<Boolean> switch_, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 64 feeds mask 0x1c0, which sets only firstAccordion's visibility.
     */
    private boolean onChangeExpanded(DerivedLiveData<Boolean> expanded, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    @Override // app.databinding2.ResourceDetailBinding
    public void setModel(TakeQuizFooterViewModel model) {
        // mModel is inherited and written outside the lock; bit 128 then makes every group refetch
        // from the new model on the next pass.
        this.mModel = model;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        // 5 is the same variable id that setVariable routes here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // mModel is read once into a local, so all seven groups in this pass use the same model.
        TakeQuizFooterViewModel model = this.mModel;
        String difficultyGetDescription;
        String difficultyGetColor;
        boolean hasResourceGet;
        String questionTextGet;
        String titleGet;
        boolean viewGet;
        String watchTextGet;
        boolean subtitleGet;
        // 0x1ff covers bits 1 through 256, so any set flag enters this block. A group whose mask
        // misses keeps null or false, and its matching write below is skipped by the same mask.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                RefreshableLiveData<QuizQuestion.Difficulty> difficulty;
                if (model != null) {
                    difficulty = model.getDifficulty();
                } else {
                    difficulty = null;
                }
                // Passing null when there is no model drops the previous observer for id 0.
                updateLiveDataRegistration(0, difficulty);
                QuizQuestion.Difficulty difficultyGet;
                if (difficulty != null) {
                    difficultyGet = difficulty.getValue();
                } else {
                    difficultyGet = null;
                }
                // A null model, LiveData or value leaves both color and caption null, and both are
                // still written to titleText below.
                if (difficultyGet != null) {
                    difficultyGetDescription = difficultyGet.getCaption();
                    difficultyGetColor = difficultyGet.getColor();
                } else {
                    difficultyGetColor = null;
                    difficultyGetDescription = null;
                }
            } else {
                difficultyGetColor = null;
                difficultyGetDescription = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                RefreshableLiveData<String> watchText;
                if (model != null) {
                    // The count is read as a String and shown as given; no number formatting
                    // happens here.
                    watchText = model.getDiscussionCount();
                } else {
                    watchText = null;
                }
                updateLiveDataRegistration(1, watchText);
                if (watchText != null) {
                    watchTextGet = watchText.getValue();
                } else {
                    watchTextGet = null;
                }
            } else {
                watchTextGet = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                DerivedLiveData<Boolean> hasResource;
                if (model != null) {
                    hasResource = model.getHasResource();
                } else {
                    hasResource = null;
                }
                updateLiveDataRegistration(2, hasResource);
                // safeUnbox turns a null Boolean into false, so a missing value passes false to
                // setVisibleIf.
                hasResourceGet = ViewDataBinding.safeUnbox(hasResource != null ? hasResource.getValue() : null);
            } else {
                hasResourceGet = false;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                RefreshableLiveData<String> questionText;
                if (model != null) {
                    questionText = model.getQuestionText();
                } else {
                    questionText = null;
                }
                updateLiveDataRegistration(3, questionText);
                if (questionText != null) {
                    questionTextGet = questionText.getValue();
                } else {
                    questionTextGet = null;
                }
            } else {
                questionTextGet = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                RefreshableLiveData<String> title;
                if (model != null) {
                    title = model.getStatusText();
                } else {
                    title = null;
                }
                updateLiveDataRegistration(4, title);
                if (title != null) {
                    titleGet = title.getValue();
                } else {
                    titleGet = null;
                }
            } else {
                titleGet = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                RefreshableLiveData<Boolean> subtitle;
                if (model != null) {
                    subtitle = model.getSubmitEnabled();
                } else {
                    subtitle = null;
                }
                updateLiveDataRegistration(5, subtitle);
                subtitleGet = ViewDataBinding.safeUnbox(subtitle != null ? subtitle.getValue() : null);
            } else {
                subtitleGet = false;
            }
            // getSubmittable is a DerivedLiveData registered under id 6, which is why
            // onFieldChange casts case 6 to DerivedLiveData.
            if ((dirtyFlags & 0x1c0L) != 0) {
                DerivedLiveData<Boolean> view;
                if (model != null) {
                    view = model.getSubmittable();
                } else {
                    view = null;
                }
                updateLiveDataRegistration(6, view);
                viewGet = ViewDataBinding.safeUnbox(view != null ? view.getValue() : null);
            } else {
                viewGet = false;
            }
        } else {
            viewGet = false;
            difficultyGetColor = null;
            difficultyGetDescription = null;
            subtitleGet = false;
            hasResourceGet = false;
            questionTextGet = null;
            titleGet = null;
            watchTextGet = null;
        }
        // The statusText LiveData drives the action button's text.
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, titleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The color is applied before the text. Both come from the same Difficulty value:
            // getColor as a string and getCaption as the text.
            ViewBindings.setTextColorFromString(this.titleText, difficultyGetColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, difficultyGetDescription);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // contentLayout visibility follows the Boolean getSubmitEnabled LiveData.
            ViewBindings.setVisibleIf(this.contentLayout, subtitleGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The raw question text is passed through, and it is null when the model or its value
            // is missing.
            this.mathView.setText(questionTextGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // firstAccordion follows getSubmittable, while secondAccordion below follows getHasResource.
            ViewBindings.setVisibleIf(this.firstAccordion, viewGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ViewBindings.setVisibleIf(this.secondAccordion, hasResourceGet);
        }
        // For example, flags 0x2 alone (a count change) pass the 0x1ff check, reach only the 0x182
        // group and rewrite subtitleText; every other write is skipped.
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, watchTextGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is handled. The cast throws ClassCastException for anything that is not a
        // TakeQuizFooterViewModel, and null clears the model.
        if (5 == variableId) {
            setModel((TakeQuizFooterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
