package app.util.secret

import zm.a1

/**
 * Module-visible entry point; the marker literal is kept only in the private helper.
 */
internal fun String.stripSecretMarkers(): String {
    return this.removeSecretMarkers()
}

/**
 * Cuts the string at the "_secret_" marker.
 */
private fun String.removeSecretMarkers(): String {
    return this.a1("_secret_")
}
