package app.network.converter

/**
 * Marks a Retrofit service method whose request and response bodies go through Gson.
 * SerializationConverterFactory looks for it among the method annotations at runtime, so it
 * needs RUNTIME retention.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Authenticated
