/*
 * Keeps one in-progress quiz and its list of recap items as JSON strings in SharedPreferences,
 * each under its own fixed key. The quiz always goes through a new plain Gson instance. The recap
 * list goes through kotlinx.serialization or the shared Gson, depending on a config flag. Each
 * load method reads the same key and format that its matching save method writes.
 */
package app.service.test

import javax.inject.Inject

import android.content.SharedPreferences
import app.serialization.SerializationConfigFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirevel.app.model.flascard.FlashCardModel
import com.prirevel.app.model.flascard.recap.FlashcardRecapItemModel
import gson.GsonProvider
import json.JsonProvider
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class QuizStateStore @Inject constructor(private val sharedPreferences: SharedPreferences) {

    fun loadTempQuiz(): FlashCardModel {
        val gson = Gson()
        // A missing key falls back to an empty JSON object, so Gson still returns a
        // FlashCardModel, just with no fields filled from the JSON.
        val json = sharedPreferences.getString("sharedPref.quiz.temp", "{}")
        return gson.fromJson(json ?: "{}", FlashCardTypeToken().type)
    }

    fun loadRecapItems(): List<FlashcardRecapItemModel> {
        // The format is checked again on every call. saveRecapItems makes the same check, so a
        // stored list stays readable only while both calls get the same answer.
        val serializationConfig = SerializationConfigFactory.create(true)
        val json = sharedPreferences.getString("sharedPref.quiz.recap.temp", "[]") ?: "[]"
        // kotlinx.serialization when enabled, Gson otherwise
        return if (serializationConfig.isUseSerialization()) {
            JsonProvider.json().decodeFromString<List<FlashcardRecapItemModel>>(json)
        } else {
            GsonProvider.gson().fromJson(
                json,
                RecapListTypeToken().type,
            )
        }
    }

    fun saveTempQuiz(value: FlashCardModel) {
        // apply() writes in the background and returns at once. A later load in the same process
        // still sees the new value through the in-memory preferences.
        sharedPreferences.edit().putString("sharedPref.quiz.temp", Gson().toJson(value) ?: "{}").apply()
    }

    fun saveRecapItems(value: List<FlashcardRecapItemModel>) {
        sharedPreferences.edit()
            .putString(
                "sharedPref.quiz.recap.temp",
                if (SerializationConfigFactory.create(true).isUseSerialization()) {
                    JsonProvider.json().encodeToString<List<FlashcardRecapItemModel>>(value)
                } else {
                    GsonProvider.gson().toJson(value)
                } ?: "[]",
            )
            .apply()
    }

    /**
     * These subclasses keep the generic type arguments at runtime. Gson needs them to build a
     * typed FlashCardModel and a List<FlashcardRecapItemModel>, whose element type would otherwise
     * be erased.
     */
    class FlashCardTypeToken : TypeToken<FlashCardModel>()
    class RecapListTypeToken : TypeToken<List<FlashcardRecapItemModel>>()

    companion object
}
