/*
 * Mutable running total: add sums the argument into count, wrapping on Int overflow.
 */
package app.counter

data class DeltaCounter(var count: Int = 0) {
    fun add(that: Int) {
        count += that
    }
}
