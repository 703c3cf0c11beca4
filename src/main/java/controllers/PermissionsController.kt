/*
 * Lists the permitted peers and answers whether a given PermissionType is held.
 */
package controllers

interface PermissionsController {
    fun getPermittedPeers(): List<Permission>

    fun hasPermission(permissionType: PermissionType): Boolean

}
