/*
 * Supplies Retrofit with body converters. For each request or response type it gets a strategy
 * from serializer.c and wraps it, along with the shared serializer, in a RequestBodyConverter or a
 * ResponseBodyConverter.
 */
package app.converter

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

internal class ConverterFactory(
    private val contentType: MediaType,
    private val serializer: MultipleCheckboxLambda,
) : Converter.Factory() {

    /**
     * Neither method ever returns null, so Retrofit hands this factory every body type it is asked
     * about.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody> {
        val loader = serializer.c(type)
        return RequestBodyConverter(contentType, loader, serializer)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> {
        val loader = serializer.c(type)
        return ResponseBodyConverter(loader, serializer);
    }
}
