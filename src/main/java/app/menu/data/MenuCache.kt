/*
 * Persists three lists of LearnMenu as JSON strings in SharedPreferences under the keys
 * Menu.Learn, Menu.Score and Menu.Extra. Each getter and setter builds a fresh serialization
 * config and picks kotlinx serialization or Gson from its flag. The format therefore follows the
 * flag at call time, not the flag in force when the value was written. Getters catch any decode
 * failure, log it and fall back to null, or to an empty list for the extra list. Setters write
 * through apply.
 */
package app.menu.data

import javax.inject.Inject

import android.content.SharedPreferences
import android.util.Log
import gson.GsonProvider
import json.JsonProvider
import app.logging.Logger2
import app.serialization.SerializationConfigFactory
import com.google.gson.reflect.TypeToken
import com.prirevel.app.model.menu.LearnMenu
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class MenuCache @Inject constructor(private val preferences: SharedPreferences) {
    /**
     * Subclassing TypeToken keeps the generic List<LearnMenu> type at runtime for Gson. All three
     * tokens capture the same type.
     */
    class LearnListType : TypeToken<List<LearnMenu>>()
    class ScoreListType : TypeToken<List<LearnMenu>>()
    class ExtraListType : TypeToken<List<LearnMenu>>()

    companion object

    fun getLearn(): List<LearnMenu>? {
        val config = SerializationConfigFactory.create()
        // A missing key yields the empty default, which does not decode to a list, so the method
        // returns null.
        val json = preferences.getString("Menu.Learn", "")
        var result: List<LearnMenu>? = null
        if (config.isUseSerialization()) {
            val format = JsonProvider.getJson()
            if (json != null) {
                // Catching Throwable keeps malformed stored text from reaching the caller. It is
                // only logged, and result stays null.
                try {
                    result = format.decodeFromString<List<LearnMenu>?>(json)
                } catch (e: Throwable) {
                    Logger2.error("Parsing failed", e, "Serialization")
                }
            }
        } else {
            val gson = GsonProvider.gson()
            if (json != null) {
                try {
                    result = gson.fromJson(json, LearnListType().type)
                } catch (e: Throwable) {
                    // The raw stored JSON is logged as the message, together with the exception.
                    Log.e("Gson", json, e)
                }
            }
        }
        return result
    }

    fun setLearn(value: List<LearnMenu>?) {
        // Passing null stores the JSON literal null, which a later getLearn reads back as null.
        preferences.edit().putString("Menu.Learn", when (SerializationConfigFactory.create().isUseSerialization()) {
            true -> JsonProvider.getJson().encodeToString(value)
            false -> GsonProvider.gson().toJson(value)
        }).apply()
    }

    fun getScore(): List<LearnMenu>? {
        val config = SerializationConfigFactory.create()
        val json = preferences.getString("Menu.Score", "")
        var result: List<LearnMenu>? = null
        if (config.isUseSerialization()) {
            val format = JsonProvider.getJson()
            if (json != null) {
                try {
                    result = format.decodeFromString<List<LearnMenu>?>(json)
                } catch (e: Throwable) {
                    Logger2.error("Parsing failed", e, "Serialization")
                }
            }
        } else {
            val gson = GsonProvider.gson()
            if (json != null) {
                try {
                    result = gson.fromJson(json, ScoreListType().type)
                } catch (e: Throwable) {
                    Log.e("Gson", json, e)
                }
            }
        }
        return result
    }

    fun setScore(value: List<LearnMenu>?) {
        preferences.edit().putString("Menu.Score", when (SerializationConfigFactory.create().isUseSerialization()) {
            true -> JsonProvider.getJson().encodeToString(value)
            false -> GsonProvider.gson().toJson(value)
        }).apply()
    }

    fun getExtra(): List<LearnMenu> {
        val config = SerializationConfigFactory.create()
        val json = preferences.getString("Menu.Extra", "")
        var result: List<LearnMenu>? = null
        if (config.isUseSerialization()) {
            val format = JsonProvider.getJson()
            if (json != null) {
                try {
                    result = format.decodeFromString<List<LearnMenu>?>(json)
                } catch (e: Throwable) {
                    Logger2.error("Parsing failed", e, "Serialization")
                }
            }
        } else {
            val gson = GsonProvider.gson()
            if (json != null) {
                try {
                    result = gson.fromJson(json, ExtraListType().type)
                } catch (e: Throwable) {
                    Log.e("Gson", json, e)
                }
            }
        }
        // orEmpty turns every decode failure or missing key into an empty list. Unlike getLearn
        // and getScore, this method never returns null.
        return result.orEmpty()
    }

    fun setExtra(value: List<LearnMenu>) {
        preferences.edit().putString("Menu.Extra", when (SerializationConfigFactory.create().isUseSerialization()) {
            true -> JsonProvider.getJson().encodeToString(value)
            false -> GsonProvider.gson().toJson(value)
        }).apply()
    }
}
