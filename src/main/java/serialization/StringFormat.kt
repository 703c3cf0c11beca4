/*
 * Contract for formats that turn values into text and back, with each direction driven by a
 * kotlinx serialization strategy passed on every call.
 */
package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy

interface StringFormat : SerialFormat {

    fun <T> decodeFromString(
        deserializer: DeserializationStrategy<T>,
        string: String
    ): T

    fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String

}
