/*
 * Tracks which device permissions the last request covered and whether each was granted.
 * requestPermissions replaces the tracked list. The platform's grant and deny callbacks then
 * update entries as results arrive, and hasPermission and getPermittedPeers read that list.
 */
package controllers

class PermissionController(controller: ControllerContainer) : ControllerBase(controller),
    PermissionsController {

    private val permissions = arrayListOf<Permission>()
    /**
     * Reset on each request, so only the first result of each request fires a callback.
     */
    private var permissionsRequested = false

    /* Tracks the given permission types and requests them; only the first result triggers a callback */
    fun requestPermissions(
        list: List<PermissionType>,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit
    ) {
        permissions.clear()
        permissionsRequested = false
        for (permissionType in list) {
            permissions.add(Permission(permissionType, false))
        }
        // Only the first entry of a matching type is updated. A type not in the request updates
        // nothing, but it can still fire the callback if it is the first result. Example: CAMERA
        // granted and then MICROPHONE denied calls onPermissionGranted once and never
        // onPermissionDenied.
        container.webSocketController.getPlatformUtils().requestPermissions(
            { permissionType ->
                permissions.find {
                    it.type == permissionType
                }?.isGranted = true
                if (!permissionsRequested) {
                    onPermissionGranted()
                    permissionsRequested = true
                }

            },
            { permissionType ->
                permissions.find {
                    it.type == permissionType
                }?.isGranted = false
                if (!permissionsRequested) {
                    onPermissionDenied()
                    permissionsRequested = true
                }
            }
        )
    }

    fun clearPermissions() {
    }

    override fun getPermittedPeers(): MutableList<Permission> {
        // Returns a new list, so callers can't add or remove tracked entries. It holds the same
        // Permission objects, though, and later results still change their isGranted.
        return permissions.toMutableList()
    }

    override fun hasPermission(permissionType: PermissionType): Boolean {
        // Types outside the last request count as not granted.
        return permissions.find {
            it.type == permissionType
        }?.isGranted ?: false
    }
}
