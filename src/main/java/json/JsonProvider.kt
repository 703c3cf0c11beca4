package json

import kotlinx.serialization.json.Json

/**
 * The kotlinx.serialization Json shared by the Retrofit converter, the Ktor client and the
 * preference stores. Unknown keys are skipped, quoted or unquoted values are accepted, and a
 * null or unknown enum value falls back to the property's default.
 */
object JsonProvider {

    private val instance: Json = createJson()

    fun json(): Json = instance

    fun get(): Json = instance

    fun getJson(): Json = instance

    /**
     * A new Json with the same settings as the shared one.
     */
    fun createJson(): Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }
}
