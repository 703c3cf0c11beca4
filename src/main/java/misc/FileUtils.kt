package misc

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** Size and local path of a picked file (gallery or camera URI). */
object FileUtils {

    /** Size of the file behind [uri] in megabytes (0 when it cannot be read). */
    fun getFileSize(uri: Uri, contentResolver: ContentResolver): Double {
        val bytes = contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } ?: contentResolver.openInputStream(uri)?.use { it.available().toLong() } ?: 0L
        return bytes / (1024.0 * 1024.0)
    }

    /**
     * A local file path for [uri]: the file itself for file URIs, otherwise a copy in the cache
     * directory. Null when the content cannot be read.
     */
    fun getFilePath(uri: Uri, context: Context): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val file = File.createTempFile("picked_image", ".img", context.cacheDir)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.absolutePath
    }
}
