/*
 * Supplies a T on demand, and out makes Provider<Sub> usable as Provider<Super>.
 */
package app.module.registry

interface Provider<out T : Any> {
    fun get(): T
}
