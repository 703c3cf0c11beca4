/*
 * Maps a Uri to a local File when it is not an asset Uri, has no scheme or the file scheme, and
 * has an absolute path. Other Uris yield null.
 */
package app.media.loader

import loading.ControllerContainer
import util.firstPathSegment
import util.isAssetUri
import android.net.Uri
import java.io.File

class FileUriLoader : DataLoader<Uri, File?> {
    private fun isLocalFilePath(data: Uri): Boolean {
        if (data.isAssetUri) return false

        val scheme = data.scheme

        return (scheme == null || scheme == "file") &&
            (data.path ?: "").startsWith('/') &&
            data.firstPathSegment != null
    }

    override fun load(data: Uri, options: ControllerContainer): File? {
        if (!isLocalFilePath(data)) return null
        return if (data.scheme == "file") data.path?.let(::File) else File(data.toString())
    }
}
