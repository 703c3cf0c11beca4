/*
 * Turns a Calendar into the string from DateUtils.format and rebuilds one from a decoded string,
 * starting from Calendar.getInstance() and setting its time from DateUtils.parse.
 */
package app.date

import java.util.Calendar
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import util.DateUtils

/**
 * A serializer used to convert a [Calendar] object to its [String] representation, and vice versa
 */
object CalendarSerializer : KSerializer<Calendar> {

    private val DESCRIPTOR = PrimitiveSerialDescriptor("Calendar", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Calendar = Calendar.getInstance().apply {
        // If parse returns null, the calendar keeps the current moment, so decoding never yields
        // null.
        time = DateUtils.parse(decoder.decodeString()) ?: Date()
    }

    override fun serialize(encoder: Encoder, value: Calendar) {
        // If format returns null, nothing is encoded for this value.
        DateUtils.format(value.time)?.let(encoder::encodeString)
    }

    override val descriptor: SerialDescriptor
        get() = DESCRIPTOR

}
