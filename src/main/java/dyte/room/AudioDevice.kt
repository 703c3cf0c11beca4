/*
 * Enumerates audio output routes, each pairing a device-type string with a user-facing display
 * name.
 */
package dyte.room

enum class AudioDevice(val deviceType: String, val displayName: String) {
    WIRED("WIRED_HEADSET", "Headset"),
    SPEAKER("SPEAKER_PHONE", "Speaker"),
    BLUETOOTH("BLUETOOTH", "Bluetooth"),
    EAR_PIECE("EARPIECE", "Earpiece"),
    UNKNOWN("NONE", "Unknown");

    companion object
}
