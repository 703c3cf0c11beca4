/*
 * Immutable holder for one flag, read back through isUseSerialization.
 */
package app.serialization

class SerializationConfig constructor(private val useSerialization: Boolean) {
    fun isUseSerialization(): Boolean {
        return useSerialization
    }
}
