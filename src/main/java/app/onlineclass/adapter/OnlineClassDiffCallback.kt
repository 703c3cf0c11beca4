/*
 * Tells DiffUtil how two ClassInfo snapshots differ. ClassDetail rows keep their identity by slug,
 * so an edited class is updated in place; any other row type is matched only when the whole
 * objects are equal.
 */
package app.onlineclass.adapter

import androidx.recyclerview.widget.DiffUtil
import app.course.ClassDetail
import app.course.ClassInfo

class OnlineClassDiffCallback(
    private val oldList: List<ClassInfo>,
    private val newList: List<ClassInfo>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return if (oldItem is ClassDetail && newItem is ClassDetail) {
            oldItem.slug == newItem.slug
        } else {
            oldItem == newItem
        }
    }

    /**
     * Runs only for pairs that areItemsTheSame accepted. Any unequal field, such as a changed
     * colour on the same slug, marks the row for rebinding.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
