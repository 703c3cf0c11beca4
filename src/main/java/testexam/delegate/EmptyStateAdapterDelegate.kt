/*
 * A RecyclerView adapter delegate that takes TestExamEmptyState rows and draws each one as a
 * Compose view showing the item's message. The host adapter asks isForViewType which delegate owns
 * a position. It then calls createViewHolder to get an empty ComposeView, and bindViewHolder,
 * which fills that view every time the holder is reused.
 */
package testexam.delegate

import adapter.delegate.AdapterDelegate
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import app.resources2.PrirevelColor
import app.resources2.coreAppTheme
import testexam.item.TestExamEmptyState
import md.TestExamItemModel

class EmptyStateAdapterDelegate : AdapterDelegate<TestExamItemModel, EmptyStateAdapterDelegate.EmptyStateViewHolder> {
    override fun isForViewType(
        items: List<TestExamItemModel>,
        position: Int,
    ): Boolean {
        // bindViewHolder casts without a check, so it is only valid at positions where this
        // returned true.
        return items[position] is TestExamEmptyState
    }

    override fun bindViewHolder(
        items: List<TestExamItemModel>,
        position: Int,
        holder: EmptyStateViewHolder,
    ) {
        val itemModel = items[position] as TestExamEmptyState
        holder.bind(itemModel)
    }

    override fun createViewHolder(parent: ViewGroup): EmptyStateViewHolder {
        // The view starts with no content; bind supplies it later, so one holder can be recycled
        // across several items.
        val composeView = ComposeView(parent.context)
        return EmptyStateViewHolder(composeView)
    }

    inner class EmptyStateViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        fun bind(itemModel: TestExamEmptyState) {
            // setContent replaces whatever composition was there before, so a recycled holder
            // shows only the newest item's message.
            composeView.setContent {
                coreAppTheme {
                    Screen(
                        modifier = Modifier.fillMaxWidth(),
                        itemModel = itemModel,
                    )
                }
            }
        }
    }
}

/**
 * Modifier order matters here. Clipping comes before the background so the colour follows the 10dp
 * corners, and padding comes after it so the space sits inside the coloured area.
 */
@Composable
private fun Screen(
    itemModel: TestExamEmptyState,
    modifier: Modifier = Modifier,
) = Box(
    modifier.clip(RoundedCornerShape(10.dp)).background(PrirevelColor.lightPrimary).padding(10.dp),
    contentAlignment = Alignment.Center,
) {
    Text(
        text = itemModel.message,
        color = PrirevelColor.textPrimary,
        fontSize = 12.sp,
    )
}
