/*
 * Turns each outgoing value into a RequestBody by passing contentType, the per-type saver and the
 * value to serializer.d.
 */
package app.converter

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

internal class RequestBodyConverter<T>(
    private val contentType: MediaType,
    private val saver: SerializationStrategy<in T>,
    private val serializer: MultipleCheckboxLambda
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody = serializer.d(contentType, saver, value)
}
