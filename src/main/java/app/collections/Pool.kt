package app.collections

/**
 * Generic pool interface
 *
 * @param T Type of the pooled element.
 */
interface Pool<T> {
    /**
     * Null from acquire means nothing is pooled; release reports whether the instance was kept.
     */
    fun acquire(): T?
    fun release(instance: T): Boolean
}
