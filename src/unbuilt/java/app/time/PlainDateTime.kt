/*
 * Wraps a zone-less LocalDateTime so that it can be serialized through a custom serializer, parsed
 * from ISO text and ordered. Equality, hashing and text output all come from the wrapped value.
 */
package app.time

import app.time.serializers.PlainDateTimeSerializer
import java.time.LocalDateTime
import java.time.format.DateTimeParseException
import kotlinx.serialization.Serializable

@Serializable(with = PlainDateTimeSerializer::class)
class PlainDateTime(val value: LocalDateTime) : Comparable<PlainDateTime> {
    companion object {
        /**
         * Any DateTimeParseException is rethrown as InvalidDateTimeException, so callers catch one
         * exception type that keeps the original cause.
         */
        fun parse(isoString: String): PlainDateTime =
            try {
                PlainDateTime(LocalDateTime.parse(isoString))
            } catch (e: DateTimeParseException) {
                throw InvalidDateTimeException(e)
            }

        private val MIN_VALUE: PlainDateTime = PlainDateTime(LocalDateTime.MIN)
        private val MAX_VALUE: PlainDateTime = PlainDateTime(LocalDateTime.MAX)
    }

    override fun compareTo(other: PlainDateTime): Int = value.compareTo(other.value)

    override fun equals(other: Any?): Boolean =
        this === other || (other is PlainDateTime && value == other.value)

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()
}
