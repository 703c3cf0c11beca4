/*
 * Keys a File by its path and can add its last-modified time.
 */
package cachekey

import request.ControllerContainer

import java.io.File

class FileCacheKeyFactory(
    private val addLastModifiedToFileCacheKey: Boolean
) : CacheKeyGenerator<File> {

    override fun getCacheKey(data: File, options: ControllerContainer): String {
        // With the flag set, rewriting the file changes lastModified and so gives it a new key.
        return if (addLastModifiedToFileCacheKey) {
            data.path + ":" + data.lastModified()
        } else {
            data.path
        }
    }
}
