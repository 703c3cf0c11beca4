/*
 * Pairs a nullable Calendar with a nullable identifier and supports two transports, an Android
 * Parcel and kotlinx.serialization. The Parcel path writes the Calendar as a Java Serializable and
 * the string after it. The kotlinx path encodes both as nullable elements through the companion's
 * write, with CalendarSerializer handling the date. Deserializing records which elements arrived
 * in a bit mask and fails when either is missing, so an explicit null is accepted but an absent
 * field is not.
 */
@file:OptIn(InternalSerializationApi::class)

package platform.model

import android.os.Parcel
import android.os.Parcelable
import app.date.CalendarSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import java.util.Calendar

@Serializable(with = Reminder.ReminderModelSerializer::class)
class Reminder(
        @field:SerializedName("date") val date: Calendar?,
        @field:SerializedName("identifier") val identifier: String?
) : Parcelable {

    /**
     * CREATOR must read in this same order: date first, then identifier.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
        parcel.writeString(identifier)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object ReminderModelCompanion {
        @JvmField
        val CREATOR: Parcelable.Creator<Reminder> = object: Parcelable.Creator<Reminder> {
            // The cast keeps a null date as null, since the target type is nullable.
            override fun createFromParcel(parcel: Parcel) = Reminder(
                    parcel.readSerializable() as Calendar?,
                    parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<Reminder>(size)
        }

        /**
         * Both elements are written even when null, so deserialize sees both and its missing-field
         * check passes on a round trip.
         */
        fun write(self: Reminder, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeNullableSerializableElement(serialDesc, 0, CalendarSerializer, self.date)
            output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.identifier)
        }

    }

    object ReminderModelSerializer : GeneratedSerializer<Reminder> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.prirevel.core.platform.ReminderModel") {
            element("date", CalendarSerializer.nullable.descriptor)
            element("identifier", String.serializer().nullable.descriptor)
        }

        override fun deserialize(decoder: Decoder): Reminder {
            val output = decoder.beginStructure(descriptor)
            var local0: Calendar? = null
            var local1: String? = null
            // Bit 1 marks date and bit 2 marks identifier, and 3 means both were seen.
            var seen = 0
            var input: Int
            if (output.decodeSequentially()) {
                local0 = output.decodeNullableSerializableElement(descriptor, 0, CalendarSerializer, null)
                local1 = output.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                // Sequential decoding delivers every element, so both bits are set at once.
                seen = 3
            } else {
                var temp = true
                while (temp) {
                    input = output.decodeElementIndex(descriptor)
                    when (input) {
                        CompositeDecoder.DECODE_DONE -> temp = false
                        0 -> {
                            // If the same index appears twice, the later assignment is the one
                            // kept.
                            local0 = output.decodeNullableSerializableElement(descriptor, 0, CalendarSerializer, local0)
                            seen = seen or 1
                        }
                        1 -> {
                            local1 = output.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                            seen = seen or 2
                        }
                        else -> throw SerializationException("An unknown field for index $input")
                    }
                }
            }

            output.endStructure(descriptor)
            // Both elements are required, even though their values may be null
            if ((seen and 3) != 3) {
                // For example, input with only date sets seen to 1, and 1 and 3 gives 1, so this
                // reports identifier as missing.
                throwMissingFieldException(seen, 3, descriptor)
            }
            return Reminder(local0, local1)
        }

        override fun serialize(encoder: Encoder, value: Reminder) {
            val output = encoder.beginStructure(descriptor)
            Reminder.write(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(CalendarSerializer.nullable, String.serializer().nullable)
        }
    }
}
