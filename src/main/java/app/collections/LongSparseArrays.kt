/*
 * Adapts an Android LongSparseArray to a LongIterator that yields its keys by index, rechecking
 * the size on each hasNext.
 */
package app.collections

import android.util.LongSparseArray

object LongSparseArrays {

    @JvmStatic
    fun <T> keyIterator(arr: LongSparseArray<T>) = object: LongIterator() {

        private var i = 0

        override fun nextLong(): Long {
            return arr.keyAt(i++)
        }

        override fun hasNext(): Boolean {
            return i < arr.size()
        }
    }
}
