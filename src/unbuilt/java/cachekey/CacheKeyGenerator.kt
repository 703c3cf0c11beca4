/*
 * Turns a value of type T and request options into a string cache key.
 */
package cachekey

import request.ControllerContainer

interface CacheKeyGenerator<T : Any> {
    fun getCacheKey(data: T, options: ControllerContainer): String
}
