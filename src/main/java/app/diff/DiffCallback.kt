/*
 * Adapts two lists to DiffUtil so it can compute list changes; items match by equals, and contents
 * by an optional caller comparator.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil

class DiffCallback<T>(
    private val oldList: List<T>,
    private val newList: List<T>,
    private val areItemTheSame: ((old: T, new: T) -> Boolean)?
) : DiffUtil.Callback() {
    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        // With no comparator, contents fall back to equals, so for items already matched by equals
        // this also returns true.
        return if (this.areItemTheSame != null) {
            this.areItemTheSame.invoke(old, new)
        } else {
            old == new
        }
    }
}
