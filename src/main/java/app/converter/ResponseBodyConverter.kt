/*
 * Turns a ResponseBody into a T by passing the per-type loader and the body to serializer.a.
 */
package app.converter

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

internal class ResponseBodyConverter<T>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: MultipleCheckboxLambda,
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T = serializer.a(loader, value)
}
