/*
 * Shows a NewsItem by handing its wrapped news card to the first matching CardItem delegate in the
 * list. Each bind clears a plain FrameLayout container. It then asks every delegate in turn
 * whether it accepts a one-element list holding newsItem.news. The first delegate that does
 * creates a fresh holder inside the container and binds it, and that holder's view is added to the
 * container. If no delegate matches, the container stays empty, and list order settles cases where
 * several delegates match.
 */
package app.children

import adapter.delegate.AdapterDelegate
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.home.cards.CardItem
import app.model.plan.NewsItem as ChildrenNewsItem
import app.model.plan.FeedItem

class ChildrenNewsAdapter(
    adapters: List<AdapterDelegate<CardItem, out RecyclerView.ViewHolder>>
) : AdapterDelegate<FeedItem, ChildrenNewsAdapter.ChildrenNewsViewHolder> {

    // Each delegate creates and binds its own holder type, so they are used through the base type
    @Suppress("UNCHECKED_CAST")
    private val adapters = adapters as List<AdapterDelegate<CardItem, RecyclerView.ViewHolder>>

    override fun isForViewType(items: List<FeedItem>, position: Int): Boolean =
        items[position] is ChildrenNewsItem

    override fun bindViewHolder(
        items: List<FeedItem>,
        position: Int,
        holder: ChildrenNewsViewHolder
    ) {
        val item = items[position]
        val newsItem = item as ChildrenNewsItem
        // The container is recycled between positions, so without clearing it, views from earlier
        // binds would pile up.
        holder.view.removeAllViews()

        for (adapter in adapters) {
            // Each inner delegate sees the news card as the only item at position 0, not its place
            // in the outer feed.
            if (adapter.isForViewType(listOf(newsItem.news), 0)) {
                // A new inner holder is created on every bind, so inner views are never recycled.
                val viewHolder = adapter.createViewHolder(holder.view)
                adapter.bindViewHolder(listOf(newsItem.news), 0, viewHolder)
                holder.view.addView(viewHolder.itemView)
                // Stops at the first match, so later delegates are not consulted even if they also
                // accept the card.
                break
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): ChildrenNewsViewHolder {
        val container = FrameLayout(parent.context).apply {
            // The container spans the full width and takes its height from whichever card view is
            // added.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ChildrenNewsViewHolder(container)
    }

    class ChildrenNewsViewHolder(val view: ViewGroup) : RecyclerView.ViewHolder(view)
}
