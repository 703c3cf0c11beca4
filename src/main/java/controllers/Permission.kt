/*
 * Pairs a permission type with a granted flag that PermissionController changes in place after a
 * request.
 */
package controllers

data class Permission(
    val type: PermissionType,
    var isGranted: Boolean
)
