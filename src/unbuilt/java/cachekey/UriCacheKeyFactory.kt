/*
 * Keys a Uri by its string form. android.resource URIs also get a suffix that configKey computes
 * from the current Configuration, because the same resource URI can resolve to different content
 * under different configurations.
 */
package cachekey

import request.ControllerContainer

import util.configKey

import android.content.ContentResolver
import android.net.Uri

internal class UriCacheKeyFactory : CacheKeyGenerator<Uri> {

    override fun getCacheKey(data: Uri, options: ControllerContainer): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            data.toString() + '-' + configKey(options.context.resources.configuration)
        } else {
            data.toString()
        }
    }
}
