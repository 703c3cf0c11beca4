/*
 * Adapter delegate that claims list positions holding a SheetViewModel. It inflates the title
 * layout through data binding and hands the model to the binding. The adapter must ask
 * isForViewType first, then create and bind holders only for positions that passed.
 */
package testexam.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import adapter.delegate.AdapterDelegate
import app.databinding2.SheetBinding
import app.res2.LayoutIds
import md.TestExamItemModel
import md.SheetViewModel

class TestExamTitleAdapterDelegate :
    AdapterDelegate<TestExamItemModel, TestExamTitleAdapterDelegate.TestExamTitleViewHolder> {

    /**
     * The cast in bindViewHolder relies on this check that the item is a SheetViewModel.
     */
    override fun isForViewType(items: List<TestExamItemModel>, position: Int) =
        (items[position] is SheetViewModel)

    /**
     * Assumes the adapter only calls this for positions where isForViewType returned true; any
     * other item type makes the cast throw ClassCastException.
     */
    override fun bindViewHolder(
        items: List<TestExamItemModel>,
        position: Int,
        holder: TestExamTitleViewHolder
    ) {
        val itemModel = items[position] as SheetViewModel
        holder.bind(itemModel)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun createViewHolder(parent: ViewGroup): TestExamTitleViewHolder {
        val binding = DataBindingUtil.inflate<SheetBinding>(
            LayoutInflater.from(parent.context),
            LayoutIds.test_exam_title_item,
            parent,
            false
        )
        return TestExamTitleViewHolder(
            binding
        )
    }

    class TestExamTitleViewHolder(
        private val binding: SheetBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            itemModel: SheetViewModel
        ) {
            // Assigning the binding variable lets the layout's expressions read their values from
            // this model.
            binding.viewModel = itemModel
        }
    }
}
