/*
 * Converts a non-null Date to and from text, parsing with DateUtils.parse and, when that throws,
 * with DateUtils.parseFallback. Text that both parsers reject raises an error instead of producing
 * a value.
 */
package app.date

import androidx.annotation.Keep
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
@Keep
object StrictDateSerializer : KSerializer<Date> {

    private val DESCRIPTOR = PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Date {
        val text = decoder.decodeString()
        // The elvis after this try covers the whole expression, so a null from either parser
        // becomes the current time.
        return try {
            DateUtils.parse(text)
        } catch (e: Exception) {
            try {
                DateUtils.parseFallback(text)
            } catch (e: Exception) {
                // The fallback's exception is kept as the cause, so its message stays in the stack
                // trace.
                throw IllegalStateException("Date format is not valid", e)
            }
        } ?: Date()
    }

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(DateUtils.format(value))
    }

    override val descriptor: SerialDescriptor
        get() = DESCRIPTOR

}
