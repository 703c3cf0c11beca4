/*
 * Wraps a kotlinx.serialization format so the Retrofit converter can look up a serializer for a
 * reflected Java type, then convert bodies to and from objects with it. FromString handles text
 * formats such as JSON.
 */
package app.converter

import java.lang.reflect.Type
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * The serial format behind ConverterFactory: picks a serializer for a type (c), encodes request
 * bodies (d) and decodes response bodies (a).
 */
internal sealed class MultipleCheckboxLambda {
    protected abstract val format: SerialFormat

    abstract fun <T> a(loader: DeserializationStrategy<T>, body: ResponseBody): T

    abstract fun <T> d(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody

    /**
     * Looks the type up in the format's serializers module, so contextual serializers registered
     * there are found. A type with no serializer throws.
     */
    fun c(type: Type): KSerializer<Any> = format.serializersModule.serializer(type)

    class FromString(override val format: StringFormat) : MultipleCheckboxLambda() {
        // Reads the whole body into one string before decoding.
        override fun <T> a(loader: DeserializationStrategy<T>, body: ResponseBody): T =
            format.decodeFromString(loader, body.string())

        // The encoded text goes out with the content type the converter passes in.
        override fun <T> d(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody =
            format.encodeToString(saver, value).toRequestBody(contentType)
    }
}
