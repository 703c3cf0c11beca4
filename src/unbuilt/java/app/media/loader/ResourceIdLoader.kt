/*
 * Turns a resource id into an android.resource Uri for the app's own package, but only when the id
 * resolves to an entry in the app's resources. Otherwise it returns null.
 */
package app.media.loader

import loading.ControllerContainer
import android.content.Context
import android.content.res.Resources
import android.net.Uri

class ResourceIdLoader : DataLoader<Int, Uri?> {
    override fun load(data: Int, options: ControllerContainer): Uri? {
        val resId = data
        return resourceIdToUri(resId, options)
    }

    private fun hasResourceEntry(resId: Int, context: Context): Boolean =
        try {
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }

    fun resourceIdToUri(
        resId: Int,
        options: ControllerContainer,
    ): Uri? {
        if (!hasResourceEntry(resId, options.context)) return null
        return Uri.parse("android.resource://${options.context.packageName}/$resId")
    }
}
