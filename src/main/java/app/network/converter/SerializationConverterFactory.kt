/*
 * Chooses, for each Retrofit request, response or string conversion, between a Gson-based
 * converter and a converter built from JsonProvider. When the construction flag is false, every
 * conversion goes to Gson. When it is true, only calls carrying the Authenticated annotation stay
 * on Gson and the rest use the JsonProvider converter. All three overrides repeat this same
 * decision.
 */
package app.network.converter

import config.RemoteConfig
import gson.GsonProvider
import java.lang.reflect.Type
import json.JsonProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.converter.asConverterFactory

// Methods annotated with @Authenticated keep using the Gson converter.
class SerializationConverterFactory(
  private val considerKotlinSerialization: Boolean,
) : Converter.Factory() {
  private val jsonConverterFactory = JsonProvider.get().asConverterFactory("application/json".toMediaType())
  private val kotlinConverterFactory = GsonConverterFactory.create(GsonProvider.get())

  override fun requestBodyConverter(
    type: Type,
    parameterAnnotations: Array<out Annotation>,
    methodAnnotations: Array<out Annotation>,
    retrofit: Retrofit,
  ): Converter<*, RequestBody>? {
    // Only the method annotations are checked here, so an Authenticated marker on a parameter does
    // not change which converter is chosen.
    return when {
      !considerKotlinSerialization -> kotlinConverterFactory.requestBodyConverter(
        type,
        parameterAnnotations,
        methodAnnotations,
        retrofit
      )

      methodAnnotations.any { it is Authenticated } -> kotlinConverterFactory.requestBodyConverter(
        type,
        parameterAnnotations,
        methodAnnotations,
        retrofit
      )

      else -> jsonConverterFactory.requestBodyConverter(
        type,
        parameterAnnotations,
        methodAnnotations,
        retrofit
      )
    }
  }

  /**
   * Retrofit passes the service method's annotations here, so the Authenticated check matches the
   * request side.
   */
  override fun responseBodyConverter(
    type: Type,
    annotations: Array<out Annotation>,
    retrofit: Retrofit,
  ): Converter<ResponseBody, *>? = when {
    !considerKotlinSerialization -> kotlinConverterFactory
      .responseBodyConverter(type, annotations, retrofit)

    annotations.any { it is Authenticated } -> kotlinConverterFactory
      .responseBodyConverter(type, annotations, retrofit)

    else -> jsonConverterFactory.responseBodyConverter(type, annotations, retrofit)
  }

  override fun stringConverter(
    type: Type,
    annotations: Array<out Annotation>,
    retrofit: Retrofit,
  ): Converter<*, String>? = when {
    !considerKotlinSerialization -> kotlinConverterFactory.stringConverter(type, annotations, retrofit)

    // For string conversion Retrofit passes the annotations of the parameter being converted, so
    // this branch checks parameter annotations. The Gson factory returns null here, which lets
    // Retrofit fall back to later factories or to its toString conversion.
    annotations.any { it is Authenticated } -> kotlinConverterFactory
      .stringConverter(type, annotations, retrofit)

    else -> jsonConverterFactory.stringConverter(type, annotations, retrofit)
  }

  companion object {
    /**
     * The flag is read only once, so a later remote config change does not affect a factory that
     * already exists.
     */
    fun create(remoteConfig: RemoteConfig) =
      SerializationConverterFactory(remoteConfig.isConsiderKotlinSerialization())
  }
}
