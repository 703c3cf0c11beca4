package gson

import com.google.gson.Gson

/**
 * The Gson shared by the Retrofit converter and the preference stores when kotlinx
 * serialization is switched off. Gson is thread-safe, so one instance serves every caller.
 */
object GsonProvider {

    private val instance: Gson = Gson()

    fun gson(): Gson = instance

    fun get(): Gson = instance
}
