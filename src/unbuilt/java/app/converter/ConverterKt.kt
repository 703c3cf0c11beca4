package app.converter

import Jq.i_2
import Om.p_2
import Ym.x_2

/**
 * All converters from this factory share this format through one FromString wrapper.
 */
internal fun p_2.asConverterFactory(contentType: x_2): i_2.a_2 {
    return ConverterFactory(contentType, MultipleCheckboxLambda.FromString(this))
}
