/*
 * Renders a NewsListCard row as a Compose carousel inside a RecyclerView item. The spacing and
 * padding parameters are dimension resource ids, which are resolved to pixels on each bind. The
 * width fraction and click callback go straight to CarouselScreen. createViewHolder inflates a
 * layout holding composeView and lets onCreateViewHolder act on each new holder. bindViewHolder
 * then replaces the composition's content for the bound position.
 */
package app.quiz.adapter

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ComposeBinding
import app.misc.resources
import app.quiz.carousel2.QuizCarouselItem
import app.home.cards.CardItem
import app.home.cards.NewsListCard
import app.resources2.DimenIds
import app.resources2.coreAppTheme

/**
 * endPadding defaults to the startPadding id, so both sides get the same padding unless a caller
 * passes a different one.
 */
class QuizListSubjectCarouselAdapter(
    private val horizontalItemSpacing: Int = DimenIds.carouselItemSpacing,
    private val startPadding: Int = DimenIds.carouselHorizontalPadding,
    private val endPadding: Int = startPadding,
    val itemWidthPercentage: Float = 1f,
    val onItemClicked: (QuizCarouselItem) -> Unit = {},
    private val onCreateViewHolder: (ViewHolder) -> Unit = {},
) : AdapterDelegate<CardItem, QuizListSubjectCarouselAdapter.ViewHolder> {

    override fun isForViewType(items: List<CardItem>, position: Int): Boolean {
        return items[position] is NewsListCard
    }

    override fun bindViewHolder(items: List<CardItem>, position: Int, holder: ViewHolder) {
        val binding = holder.binding
        // getDimensionPixelSize rounds each dimension to whole pixels for the device's density.
        val startPadding = binding.resources.getDimensionPixelSize(this.startPadding)
        val endPadding = binding.resources.getDimensionPixelSize(this.endPadding)
        val horizontalItemSpacing = binding.resources.getDimensionPixelSize(this.horizontalItemSpacing)
        // setContent replaces whatever the holder composed before, so a recycled view shows only
        // the newly bound card.
        binding.composeView.setContent {
            coreAppTheme {
                // The cast of items[position] relies on isForViewType having matched NewsListCard
                // at this position.
                CarouselScreen(
                    horizontalItemSpacing,
                    startPadding,
                    endPadding,
                    itemWidthPercentage,
                    items[position] as NewsListCard,
                    onItemClicked
                )
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ComposeBinding.inflate(inflater, parent, false)
        // The hook runs once per new holder, after it is built and before it is ever bound.
        return ViewHolder(binding).also {
            onCreateViewHolder(it)
        }
    }

    inner class ViewHolder(
        val binding: ComposeBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
