/*
 * Tracks a list's first visible item index and scroll offset, keeping each in an s0_2 value that
 * the public getters read back. Every full position change goes through updateCurrentPosition,
 * which rejects a negative index and also passes the index to prefetchState.h. applyMeasureResult
 * stores the key of the first item. findIndexByKey then uses that key to re-find the index, and
 * snapTo clears it.
 */
package ui.lazy

import C0.m1_2
import C0.s0_2
import ui.lazy.m_2
import ui.lazy.s_2
import f0.D_2
import f0.w_2

class LazyListPositionState(
    initialIndex: Int,
    initialScrollOffset: Int
) {

    private var hasMeasured: Boolean = false

    private var lastKnownFirstItemKey: Any? = null

    private val firstVisibleItemIndexState: s0_2 =
        m1_2.a(initialIndex)

    val firstVisibleItemIndex: Int
        get() = firstVisibleItemIndexState.d()

    private val scrollOffsetState: s0_2 =
        m1_2.a(initialScrollOffset)

    val scrollOffset: Int
        get() = scrollOffsetState.d()

    val prefetchState = D_2(
        initialIndex,
        30,
        100
    )

    fun snapTo(index: Int, scrollOffset: Int) {
        updateCurrentPosition(index, scrollOffset)
        // Dropping the key stops findIndexByKey from looking up the item that was first before the
        // jump.
        lastKnownFirstItemKey = null
    }

    fun setFirstVisibleItemIndex(value: Int) {
        firstVisibleItemIndexState.i(value)
    }

    private fun setScrollOffsetState(value: Int) {
        scrollOffsetState.i(value)
    }

    private fun updateCurrentPosition(index: Int, scrollOffset: Int) {
        require(index >= 0) { "Index should be non-negative ($index)" }
        setFirstVisibleItemIndex(index)
        prefetchState.h(index)
        setScrollOffsetState(scrollOffset)
    }

    fun applyMeasureResult(result: s_2) {
        lastKnownFirstItemKey = result.s()?.getKey()
        // Results are ignored until one has g() above zero. After that the latched flag makes
        // every later result apply, even an empty one.
        if (hasMeasured || result.g() > 0) {
            hasMeasured = true
            val scrollOffset = result.t()
            check(scrollOffset >= 0) {
                "scrollOffset should be non-negative ($scrollOffset)"
            }
            updateCurrentPosition(
                result.s()?.getIndex() ?: 0,
                scrollOffset
            )
        }
    }

    fun updateScrollOffset(scrollOffset: Int) {
        check(scrollOffset >= 0f) {
            "scrollOffset should be non-negative ($scrollOffset)"
        }
        setScrollOffsetState(scrollOffset)
    }

    fun findIndexByKey(itemProvider: m_2, index: Int): Int {
        val newIndex = w_2.a(
            itemProvider,
            lastKnownFirstItemKey,
            index
        )
        // The index is written and prefetch is updated only when the lookup moved it. For example,
        // index 5 that resolves to 7 sets 7, while 5 that resolves to 5 changes nothing.
        if (index != newIndex) {
            setFirstVisibleItemIndex(newIndex)
            prefetchState.h(newIndex)
        }
        return newIndex
    }
}
