package app.util2

interface PermissionRequester {
    /**
     * Opens the settings dialog when a rationale should be shown,
     * otherwise explains and requests the permission if it is missing.
     */
    fun requestPermission()
    /**
     * Returns false when the host has no context, except where no check applies.
     */
    fun isGranted(): Boolean

    /**
     * Sets the callback invoked once the permission has been granted.
     */
    fun setOnGranted(listener: () -> Unit)
}
