package app.collections

/**
 * Synchronized pool of objects.
 *
 * @param T Type of the pooled element.
 * @param maxPoolSize Max size of the pool.
 *
 * @see Pool
 * @see SimplePool
 */
open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
    /**
     * A private lock, so outside code synchronizing on the pool cannot stall acquire or release.
     */
    private val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) { return super.acquire() }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) { return super.release(instance) }
    }
}
