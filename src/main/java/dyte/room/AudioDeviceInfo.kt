package dyte.room

data class AudioDeviceInfo(
        private val id: String,
        /**
         * Type of audio device.
         * See [AudioDevice] for possible values.
         */
        val type: AudioDevice
) {
    /**
     * Custom text for logs that lists the private id together with the type.
     */
    override fun toString(): String {
        return "DyteAudioDevice(id=$id, type=$type)"
    }

    companion object
}
