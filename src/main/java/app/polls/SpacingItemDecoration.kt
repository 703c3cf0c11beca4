/*
 * Adds vertical gaps between list items. Only item 0 gets top spacing and every item gets bottom
 * spacing, so spacing 8 gives 8px above the first item and 8px below each item.
 */
package app.polls

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) outRect.top = spacing
        outRect.bottom = spacing
    }
}
