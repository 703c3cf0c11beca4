package app.misc

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the dimension spacingRes between consecutive items of a list laid out in orientation
 * (RecyclerView.VERTICAL by default, RecyclerView.HORIZONTAL for a row). No space follows the last item.
 */
fun RecyclerView.addSpacing(@DimenRes spacingRes: Int, orientation: Int = RecyclerView.VERTICAL) {
    val spacing = resources.getDimensionPixelSize(spacingRes)
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
            if (orientation == RecyclerView.HORIZONTAL) outRect.right = spacing else outRect.bottom = spacing
        }
    })
}
