/*
 * An adapter delegate for TestExamQuizItemModel rows. Each row is drawn in Compose with either the
 * large or the normal layout, chosen from the item's displayType. A tap on either layout is passed
 * on through the action callback given to the constructor.
 */
package testexam.delegate

import adapter.delegate.AdapterDelegate
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.coreAppTheme
import md.TestExamItemModel
import md.TestExamQuizItemModel

class QuizAdapterDelegate(
    val action: (TestExamQuizItemModel) -> Unit,
    ) : AdapterDelegate<TestExamItemModel, QuizAdapterDelegate.QuizViewHolder> {
    override fun isForViewType(
        items: List<TestExamItemModel>,
        position: Int,
    ): Boolean {
        return items[position] is TestExamQuizItemModel
    }

    override fun bindViewHolder(
        items: List<TestExamItemModel>,
        position: Int,
        holder: QuizViewHolder,
    ) {
        // The cast holds because the adapter only routes positions here after isForViewType
        // returned true.
        val itemModel = items[position] as TestExamQuizItemModel
        holder.bind(itemModel)
    }

    override fun createViewHolder(parent: ViewGroup): QuizViewHolder {
        val composeView = ComposeView(parent.context)
        return QuizViewHolder(composeView)
    }

    inner class QuizViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        fun bind(itemModel: TestExamQuizItemModel) {
            composeView.setContent {
                coreAppTheme {
                    // The two branches pass the same item and callback and differ only in which
                    // composable draws the row.
                    when (itemModel.displayType) {
                        TestExamQuizItemModel.DisplayType.LARGE -> ShowLargeContent(
                            modifier = Modifier,
                            itemModel = itemModel,
                        ) {
                            // The lambda captures the item given to this bind call. When the
                            // holder is rebound, setContent swaps in a new lambda, so a tap always
                            // reports the row currently shown.
                            action.invoke(itemModel)
                        }

                        TestExamQuizItemModel.DisplayType.NORMAL ->  ShowNormalContent(
                            modifier = Modifier,
                            itemModel = itemModel,
                        ) {
                            action.invoke(itemModel)
                        }
                    }
                }
            }
        }
    }
}
