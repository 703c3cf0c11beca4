/*
 * Contract for turning an input T into a V, given shared loading options.
 */
package app.media.loader

import loading.ControllerContainer

interface DataLoader<T, V> {
    fun load(data: T, options: ControllerContainer): V
}
