/*
 * Camera kinds, each carrying a human-readable label for display.
 */
package dyte.room

enum class CameraType(val label: String) {
    FRONT("Front camera"), REAR("Rear camera"), EXTERNAL("External");

    companion object
}
