/*
 * Maps a nullable Date to and from text, reading with DateUtils.parse and, only when that throws,
 * with DateUtils.parseFallback. A null Date is written as an encoded null rather than a string.
 */
package app.date

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import util.DateUtils

/**
 * A serializer used to convert a [Date] object to its [String] representation, and vice versa
 */
object LenientDateSerializer : KSerializer<Date?> {

    private val DESCRIPTOR = PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Date? {
        val text = decoder.decodeString()
        // If parse returns null without throwing, that null is the result and the fallback is not
        // tried.
        return try {
            DateUtils.parse(text)
        } catch (e: Exception) {
            try {
                DateUtils.parseFallback(text)
            } catch (e: Exception) {
                // When both parsers throw, decoding yields null instead of passing the error on.
                null
            }
        }
    }

    override fun serialize(encoder: Encoder, value: Date?) {
        value?.let {
            encoder.encodeString(DateUtils.format(value))
        } ?: encoder.encodeNull()
    }

    override val descriptor: SerialDescriptor
        get() = DESCRIPTOR

}
