/*
 * Uri.parse does not validate, so any string yields a Uri.
 */
package app.media.loader

import loading.ControllerContainer
import android.net.Uri

class StringToUriLoader : DataLoader<String, Uri> {
    override fun load(data: String, options: ControllerContainer): Uri = Uri.parse(data)
}
