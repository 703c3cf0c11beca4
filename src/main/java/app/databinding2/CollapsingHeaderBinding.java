/*
 * Abstract data-binding base for a collapsing header layout. It holds fifteen final public view
 * references and a state slot for an ExamSubjectViewModel. A concrete subclass locates the views,
 * passes them up through the constructor, and implements setViewModel. getViewModel only returns
 * state, so it yields whatever a subclass stored there, or null before that.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.exam.ExamSubjectViewModel;

public abstract class CollapsingHeaderBinding extends ViewDataBinding {

     /**
      * Nothing in this class writes this field, so it stays null until a subclass assigns it.
      */
     protected ExamSubjectViewModel state;
     @NonNull
     public final com.google.android.material.appbar.AppBarLayout appBar;
     @NonNull
     public final androidx.cardview.widget.CardView cardView;
     @NonNull
     public final FrameLayout frameLayout3;
     @NonNull
     public final com.google.android.material.imageview.ShapeableImageView avatar;
     @NonNull
     public final ImageView icon;
     @NonNull
     public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
     @NonNull
     public final androidx.core.widget.ContentLoadingProgressBar progressBar;
     @NonNull
     public final com.google.android.material.progressindicator.CircularProgressIndicator circularProgress;
     @NonNull
     public final ImageView image;
     @NonNull
     public final androidx.recyclerview.widget.RecyclerView recyclerView;
     @NonNull
     public final androidx.recyclerview.widget.RecyclerView secondRecyclerView;
     @NonNull
     public final TextView firstText;
     @NonNull
     public final TextView secondText;
     @NonNull
     public final TextView thirdText;
     @NonNull
     public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

     /**
      * The views arrive in the same order as the fields, and a subclass must pass each one in its
      * matching position. localFieldCount goes to ViewDataBinding as the number of observable
      * slots the subclass can register.
      */
     protected CollapsingHeaderBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
          , @NonNull com.google.android.material.appbar.AppBarLayout appBar
          , @NonNull androidx.cardview.widget.CardView cardView
          , @NonNull FrameLayout frameLayout3
          , @NonNull com.google.android.material.imageview.ShapeableImageView avatar
          , @NonNull ImageView icon
          , @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
          , @NonNull androidx.core.widget.ContentLoadingProgressBar progressBar
          , @NonNull com.google.android.material.progressindicator.CircularProgressIndicator circularProgress
          , @NonNull ImageView image
          , @NonNull androidx.recyclerview.widget.RecyclerView recyclerView
          , @NonNull androidx.recyclerview.widget.RecyclerView secondRecyclerView
          , @NonNull TextView firstText
          , @NonNull TextView secondText
          , @NonNull TextView thirdText
          , @NonNull com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
    ) {
        // The base binding is fully constructed before any view field here is assigned.
        super(bindingComponent, root, localFieldCount);
          this.appBar = appBar;
          this.cardView = cardView;
          this.frameLayout3 = frameLayout3;
          this.avatar = avatar;
          this.icon = icon;
          this.coordinator = coordinator;
          this.progressBar = progressBar;
          this.circularProgress = circularProgress;
          this.image = image;
          this.recyclerView = recyclerView;
          this.secondRecyclerView = secondRecyclerView;
          this.firstText = firstText;
          this.secondText = secondText;
          this.thirdText = thirdText;
          this.collapsingToolbar = collapsingToolbar;
    }

    /**
     * Abstract: storing the model, marking it dirty and requesting a rebind are all left to the
     * subclass.
     */
    public abstract void setViewModel(@Nullable ExamSubjectViewModel viewModel);
    /**
     * Returns state as is; callers get null if no subclass has stored a model.
     */
    public ExamSubjectViewModel getViewModel() {
        return state;
    }


}
