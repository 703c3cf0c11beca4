/*
 * RecyclerView adapter that holds a mutable item list and passes view-type lookup, holder creation
 * and binding to a DelegatesManager. Callers register delegates, then replace the contents with
 * setItems, which redraws everything, or setItemsWithDiff, which sends finer change events.
 */
package adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class ListDelegationAdapter<T : Any>(
    private val itemList: MutableList<T> = ArrayList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegatesManager = DelegatesManager<T>()

    fun addDelegate(
        adapterDelegate: AdapterDelegate<T, out RecyclerView.ViewHolder>
    ) {
        delegatesManager.addDelegate(adapterDelegate)
    }

    /**
     * Returns the backing list itself, so later setItems calls change what the caller holds.
     */
    fun getItems(): List<T> = itemList

    fun setItems(items: List<T>) {
        itemList.clear()
        itemList.addAll(items)

        @Suppress("NotifyDataSetChanged")
        notifyDataSetChanged()
    }

    /**
     * The callback alone decides which insert, remove and change events are sent, so it must
     * compare the current contents with items; the diff runs on the calling thread and the list is
     * swapped right after dispatch.
     */
    fun setItemsWithDiff(items: List<T>, callback: DiffUtil.Callback) {
        val diffResult = DiffUtil.calculateDiff(callback)
        diffResult.dispatchUpdatesTo(this)
        itemList.clear()
        itemList.addAll(items)
    }

    override fun getItemCount() = itemList.size

    override fun getItemViewType(position: Int) =
        delegatesManager.getItemViewType(itemList, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegatesManager.bindViewHolder(itemList, position, holder)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        delegatesManager.createViewHolder(parent, viewType)
}
