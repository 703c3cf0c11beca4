/*
 * Turns a RankedItem into two formatted strings on a quiz rank row. setQuiz, or setVariable with
 * id 5, stores the item, sets flag 0x2 and requests a rebind; invalidateAll sets flag 0x4.
 * executeBindings takes and clears the flags under the lock. If either flag is set, it formats the
 * rank and the name through string resources and writes them to textTwo and textOne. setPanel only
 * stores the adapter, so changing it never rebinds.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quiz.adapter.UserRankAdapter;
import app.home.cards.RankedItem;
import app.res2.ResourceIds;
import app.resources2.StringIds;

public class QuizPanelBindingImpl extends QuizPanelBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by id. Slots 0 to 2 are found through tags, which is why the card
        // and the two texts have their tags cleared.
        sViewsWithIds.put(ResourceIds.rootLayout, 3);
        sViewsWithIds.put(ResourceIds.iconTwo, 4);
        sViewsWithIds.put(ResourceIds.iconOne, 5);
    }

    public QuizPanelBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private QuizPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.cardRoot.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setPanel(@Nullable UserRankAdapter Panel) {
        // Sets no flag and requests no rebind, so the new adapter is not applied to any view here.
        this.mPanel = Panel;
    }

    @Override
    public void setQuiz(@Nullable RankedItem Quiz) {
        this.mQuiz = Quiz;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 5 is the quiz variable's id, matching the id that setVariable checks.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RankedItem quiz = mQuiz;
        java.lang.String quizName = null;
        java.lang.String textOneString = null;
        java.lang.String textTwoString = null;

        // Mask 0x6 is the quiz flag plus the full-invalidate flag. After setQuiz alone the flags
        // are 0x2, and 0x2 & 0x6 is non-zero.
        if ((dirtyFlags & 0x6L) != 0) {
            int quizRank;
            if (quiz != null) {
                    // read quiz.rank
                    quizRank = quiz.getRank();
                    // read quiz.name
                    quizName = quiz.getName();
            } else {
                    // A null quiz gives rank 0 and leaves the name null, and both values still go
                    // into the format strings.
                    quizRank = 0;
            }
            // The rank is boxed to fill the resource's format argument. For example, rank 3 is
            // passed as Integer 3 to StringIds.quiz_rank_position.
            textTwoString = this.textTwo.getResources().getString(StringIds.quiz_rank_position, java.lang.Integer.valueOf(quizRank));
            // The name is the single format argument to StringIds.quiz_rank_name.
            textOneString = this.textOne.getResources().getString(StringIds.quiz_rank_name, quizName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Both texts are set together, even when only one of the strings changed.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOne, textOneString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwo, textTwoString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): quiz
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setQuiz((RankedItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
