/*
 * Abstract holder for a quiz screen layout. It exposes an app bar, a quiz panel widget, a
 * RecyclerView, a swipe-refresh container and the binding of an included toolbar layout, all set
 * once by the subclass constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.prirevel.app.ui.quiz.widget.quiz_panel.QuizPanelWidget;

public abstract class QuizScreenBinding extends ViewDataBinding {
    /**
     * This is a nested binding rather than a view; the subclass keeps it in step with this one for
     * lifecycle, invalidation and pending bindings.
     */
    public final ToolbarBinding toolbarBinding;
    public final AppBarLayout appBarLayout;
    public final QuizPanelWidget quizPanelWidget;
    public final RecyclerView listRecycler;
    public final SwipeRefreshLayout swipeRefresh;
    protected QuizScreenBinding(Object component, View root, int localFieldCount
            , AppBarLayout appBarLayout, QuizPanelWidget quizPanelWidget, RecyclerView listRecycler
            , SwipeRefreshLayout swipeRefresh, ToolbarBinding toolbarBinding) {
        super(component, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.quizPanelWidget = quizPanelWidget;
        this.listRecycler = listRecycler;
        this.swipeRefresh = swipeRefresh;
        this.toolbarBinding = toolbarBinding;
    }
}
