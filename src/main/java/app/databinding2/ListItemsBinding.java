/*
 * Abstract binding for a layout holding one RecyclerView. Subclasses set its QuizListViewModel
 * slot through setList, and callers read it back through getList, which returns null until set.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.list.QuizListViewModel;

public abstract class ListItemsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected QuizListViewModel mList;

    protected ListItemsBinding(Object component, View root, int localFieldCount
            , RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setList(QuizListViewModel List);

    public QuizListViewModel getList() {

        return mList;

    }

}
