/*
 * Keeps an ordered list of adapter delegates and routes RecyclerView calls to them by view type. A
 * view type is a position in that list, so getItemViewType picks the delegate, createViewHolder
 * indexes it directly, and bindViewHolder asks again which delegate claims the item. Delegates
 * must be added before the adapter is first asked for view types, and their order sets priority
 * when several claim the same item.
 */
package adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class DelegatesManager<T : Any> {
    private val delegates = ArrayList<AdapterDelegate<T, RecyclerView.ViewHolder>>()

    fun addDelegate(
        delegate: AdapterDelegate<T, out RecyclerView.ViewHolder>,
    ) {
        // The stored type drops the holder variance so any holder can be passed back; this works
        // because each delegate only gets holders it created for its own view type.
        @Suppress("UNCHECKED_CAST")
        delegates += delegate as AdapterDelegate<T, RecyclerView.ViewHolder>
    }

    // The view type is the index of the first delegate that handles the item.
    fun getItemViewType(items: List<T>, position: Int): Int {
        delegates.forEachIndexed { index, delegate ->
            if (delegate.isForViewType(items, position)) return index
        }
        // With no delegate claiming the item, -1 is returned, and indexing the list with it in
        // bindViewHolder or createViewHolder throws IndexOutOfBoundsException.
        return -1
    }

    fun bindViewHolder(items: List<T>, position: Int, viewHolder: RecyclerView.ViewHolder) {
        delegates[getItemViewType(items, position)]
            .bindViewHolder(items, position, viewHolder)
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates[viewType].createViewHolder(parent)
    }

}
