package app.converter

import Jq.i_2
import Ym.C_2
import Ym.x_2
import java.lang.reflect.Type

internal class ConverterFactory(
    private val contentType: x_2,
    private val serializer: MultipleCheckboxLambda,
) : i_2.a_2() {

    /**
     * Annotations and retrofit are ignored. Only the type chooses the loader.
     */
    override fun c(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Jq.E_2,
    ): i_2<*, C_2> {
        val loader = serializer.c(type)
        return RequestBodyConverter(contentType, loader, serializer)
    }

    /**
     * Response bodies use the same serializer.c(type) lookup as requests.
     */
    override fun d(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Jq.E_2,
    ): i_2<Ym.E_2, *> {
        val loader = serializer.c(type)
        return ResponseBodyConverter(loader, serializer);
    }
}
