/*
 * Three device permission kinds, each carrying a display label that only the enum itself can read.
 */
package controllers

enum class PermissionType(private val displayName: String) {

    CAMERA("Camera"),
    MICROPHONE("Mic"),
    STORAGE("Storage")

}
