/*
 * Contract for one view type in a delegating RecyclerView adapter: claim positions, create
 * holders, bind items.
 */
package adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface AdapterDelegate<T, VH : RecyclerView.ViewHolder> {
    fun createViewHolder(parent: ViewGroup): VH

    fun bindViewHolder(
        items: List<T>,
        position: Int,
        holder: VH
    )

    fun isForViewType(items: List<T>, position: Int): Boolean
}
