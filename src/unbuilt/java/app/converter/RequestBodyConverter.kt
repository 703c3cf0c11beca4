package app.converter

import Jq.i_2
import Om.k_2
import Ym.C_2
import Ym.x_2

internal class RequestBodyConverter<T>(
    private val contentType: x_2,
    private val saver: k_2<in T>,
    private val serializer: MultipleCheckboxLambda
) : i_2<T, C_2> {
    /**
     * Encoding goes to serializer, with contentType handed on alongside the value.
     */
    override fun a(value: T): C_2 = serializer.d(contentType, saver, value)
}
