/*
 * Wraps a value that consume returns once; every later call returns null.
 */
package app.util2

open class ConsumableValue<T>(private val content: T) {

    private var consumed = false

    fun consume(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }
}
