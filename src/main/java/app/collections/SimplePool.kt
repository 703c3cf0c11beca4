/*
 * Keeps up to a fixed number of reusable objects in an array used as a stack. Release pushes onto
 * the next free slot, and acquire pops the most recently released object. It does no locking, so
 * callers that share it across threads must synchronize on their own.
 */
package app.collections

/**
 * Simple (non-synchronized) pool of objects.
 *
 * @param T Type of the pooled element.
 * @param maxPoolSize Max size of the pool.
 */
open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
    }

    private var size = 0
    private val pool: Array<Any?> = arrayOfNulls(maxPoolSize)

    private operator fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun acquire(): T? {
        return if (size > 0) {
            val lastPooledIndex = size - 1
            val instance: Any = pool[lastPooledIndex]!!
            // Clearing the slot drops the pool's reference to the object it hands out.
            pool[lastPooledIndex] = null
            size--
            @Suppress("UNCHECKED_CAST")
            instance as T
        } else {
            null
        }
    }

    override fun release(instance: T): Boolean {
        // The identity scan checks every pooled slot, so releasing the same object twice throws
        // IllegalStateException.
        check(!contains(instance)) { "Already in the pool!" }
        return if (size < pool.size) {
            pool[size] = instance
            size++
            true
        } else {
            false
        }
    }
}
