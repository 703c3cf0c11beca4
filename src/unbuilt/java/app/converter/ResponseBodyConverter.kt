package app.converter

import Jq.i_2
import Ym.E_2
import Om.b_2

internal class ResponseBodyConverter<T>(
    private val loader: b_2<T>,
    private val serializer: MultipleCheckboxLambda,
) : i_2<E_2, T> {

    /**
     * Decoding goes entirely to serializer, using the loader picked for T.
     */
    override fun a(value: E_2): T = serializer.a(loader, value)
}
