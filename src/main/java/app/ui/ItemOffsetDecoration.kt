package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration whose offsets come from [offsets]: it gets the rect to fill, the item's adapter
 * position and the item's view.
 */
class ItemOffsetDecoration(
    private val offsets: (outRect: Rect, itemPosition: Int, view: View) -> Unit
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        offsets(outRect, parent.getChildAdapterPosition(view), view)
    }
}
