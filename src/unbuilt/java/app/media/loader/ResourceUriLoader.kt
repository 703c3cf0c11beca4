/*
 * Rewrites an android.resource Uri of the form package/type/name into package/id form by looking
 * the name up in that package's resources.
 */
package app.media.loader

import loading.ControllerContainer
import android.net.Uri

class ResourceUriLoader : DataLoader<Uri, Uri?> {
    override fun load(data: Uri, options: ControllerContainer): Uri? {
        if (!data.isValidResourceUri) return null

        val pkg = data.authority.orEmpty()
        val pkgResources = options.context.packageManager.getResourcesForApplication(pkg)
        // The validity check guarantees exactly two segments, so this reads type then name, for
        // example drawable and icon.
        val (type, name) = data.pathSegments
        val resId = pkgResources.getIdentifier(name, type, pkg)

        // getIdentifier returns 0 for an unknown name, and that case throws here instead of
        // returning null.
        check(resId != 0) { "Invalid android.resource URI: $data" }

        return Uri.parse("android.resource://$pkg/$resId")
    }

    /**
     * Check that this is a valid Android resource Uri. The valid format is:
     * - `android.resource://<package_name>/<resource_type>/<resource_name>`.
     */
    private val Uri.isValidResourceUri: Boolean
        get() = scheme == "android.resource" &&
            authority?.isNotBlank() == true &&
            pathSegments.size == 2
}
