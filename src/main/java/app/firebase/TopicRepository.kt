/*
 * Stores the set of subscribed messaging topics as one JSON string in PersistentPreferences.
 * getTopics decodes that string as a Set<String> and returns an empty set when the value is
 * missing or cannot be parsed. saveTopics always replaces the whole stored value.
 */
package app.firebase

import javax.inject.Inject

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import preferences.PersistentPreferences

class TopicRepository @Inject constructor(private val sharedPreferences: PersistentPreferences) {

    companion object {
        private const val PERSISTENT_FIREBASE_TOPICS = "preference_fcm_topic"
    }

    fun getTopics(): Set<String> = Gson().run {
        sharedPreferences
            .getString(PERSISTENT_FIREBASE_TOPICS, "")
            .run {
                this?.let { json ->
                    try {
                        fromJson<Set<String>?>(json, Token().type)
                    } catch (e: Throwable) {
                        // Bad JSON is logged together with its text and treated as no topics
                        // instead of being thrown.
                        Log.e("Gson", json, e)
                        null
                    }
                } ?: emptySet()
            }
    }

    fun saveTopics(value: Set<String>) {
        val json = Gson().toJson(value)
        sharedPreferences
            .edit()
            .putString(PERSISTENT_FIREBASE_TOPICS, json)
            .apply()
    }

    /**
     * Captures the generic type Set<String> so Gson can rebuild it, which a plain class literal
     * cannot express.
     */
    private class Token : TypeToken<Set<String>>()
}
