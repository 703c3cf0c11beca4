/*
 * Builds a Retrofit converter factory from a kotlinx StringFormat by wrapping it in
 * MultipleCheckboxLambda.FromString.
 */
package app.converter

import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import retrofit2.Converter

internal fun StringFormat.asConverterFactory(contentType: MediaType): Converter.Factory {
    return ConverterFactory(contentType, MultipleCheckboxLambda.FromString(this))
}
