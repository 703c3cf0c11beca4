/*
 * Declares the quiz screen binding: fourteen view references and one included progress-card
 * binding, all fixed at construction, plus a QuizViewModel that subclasses store through
 * setQuizModel. The static factories inflate the fragment_quiz layout through the data binding
 * library and cast the result to this type. Outside code reaches the views directly through the
 * public fields. The model can only be pushed in, because no getter is declared.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.prirevel.app.ui.quiz.widget.quiz_panel.QuizPanelWidget;

import app.quiz2.QuizViewModel;
import app.res2.LayoutIds;

public abstract class BaseQuizFragmentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Stays null until a subclass's setQuizModel runs; with a null model, QuizFragmentBinding
     * writes each view's null or false default.
     */
    protected QuizViewModel quizModel;

    public final AppBarLayout appBar;

    public final ImageView backImage;

    public final ConstraintLayout rootLayout;

    public final TextView statusText;

    public final QuizPanelWidget quizPanel;

    public final TextView titleText;

    public final RecyclerView recyclerView;

    public final CoordinatorLayout coordinatorLayout;

    public final ImageView logoImage;

    public final ImageView menuImage;

    public final TextView subtitleText;

    public final SwipeRefreshLayout refreshLayout;

    public final ImageView shareImage;

    /**
     * This is an included binding rather than a view. The subclass forwards the lifecycle owner,
     * invalidateAll() and hasPendingBindings() to it.
     */
    public final AbstractProgressCardBinding loadingBottom;

    public final ShapeableImageView coverImage;

    /**
     * Arguments arrive in a different order from the field declarations and are matched to fields
     * by name. A subclass must pass them positionally in this order, for example coverImage third
     * and loadingBottom eighth.
     */
    protected BaseQuizFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinatorLayout, ShapeableImageView coverImage, ImageView logoImage, ImageView backImage, ImageView shareImage, ImageView menuImage, AbstractProgressCardBinding loadingBottom, QuizPanelWidget quizPanel, RecyclerView recyclerView, ConstraintLayout rootLayout, SwipeRefreshLayout refreshLayout, TextView titleText, TextView subtitleText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.coverImage = coverImage;
        this.logoImage = logoImage;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.menuImage = menuImage;
        this.loadingBottom = loadingBottom;
        this.quizPanel = quizPanel;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }

    public abstract void setQuizModel(QuizViewModel quizModel);

    /**
     * When attachToRoot is true and root is non-null, LayoutInflater adds the inflated tree to
     * root.
     */
    public static BaseQuizFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseQuizFragmentBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the library maps fragment_quiz to a subclass of this type;
        // otherwise a ClassCastException is thrown here.
        return (BaseQuizFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_quiz, root, attachToRoot, bindingComponent);
    }
}
