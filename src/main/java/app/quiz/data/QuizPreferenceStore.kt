/*
 * Keeps in-progress quiz state as JSON strings in preferences: start times, question counts,
 * pending exam submissions, a temporary quiz, per-slug answers and timers, and the widget.
 * Everything except the widget goes through the student-scoped store. Each getter reads the same
 * key its saver writes. Parsing wrapped in runCatching is logged on failure and falls back to an
 * empty map or null. Timers are encoded with either kotlinx.serialization or Gson, depending on
 * the serialization config, and reading uses the same check.
 */
package app.quiz.data

import javax.inject.Inject

import android.content.SharedPreferences
import android.util.Log
import gson.GsonProvider
import json.JsonProvider
import app.logging.Logger2
import app.serialization.SerializationConfigFactory
import app.student.ActiveStudentPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirevel.app.model.QuizModel
import com.prirevel.app.model.exam.ExamFinishRequest
import com.prirevel.app.model.quiz.widget.QuizWidgetModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.util.Date

class QuizPreferenceStore @Inject internal constructor(
    private val sharedPreferences: SharedPreferences,
    private val studentScope: ActiveStudentPreferences,
) {
    companion object

    fun getStartTimes(): HashMap<String, Date> = Gson().fromJson<HashMap<String, Date>>(
        studentScope.getString("sharedPref.quiz.start_time", "[]") ?: "[]",
        object : TypeToken<HashMap<String, Date>>() {

        }.type,
    )

    /**
     * A failed parse is logged with the raw JSON and replaced by an empty map.
     */
    fun getQuestionCounts(): HashMap<String, Int> = studentScope.getString("sharedPref.quiz.question_count", "")?.let { json ->
        runCatching { Gson().fromJson<HashMap<String, Int>>(json, object : TypeToken<HashMap<String, Int>>() {

        }.type) }
            .onFailure {
                Log.e(Gson::class.java.simpleName, json, it)
            }.getOrDefault(hashMapOf())
    } ?: hashMapOf()

    fun savePendingExams(value: HashMap<String, ExamFinishRequest>) {
        // This replaces the whole stored map, so adding one exam means reading with
        // getPendingExams, changing the map and saving it back.
        studentScope.edit().putString("sharedPref.quiz.pending_answer", Gson().toJson(value)).apply()
    }

    fun getPendingExams(): HashMap<String, ExamFinishRequest> =
        studentScope.getString("sharedPref.quiz.pending_answer", "{}")?.let { json ->
            runCatching { Gson().fromJson<HashMap<String, ExamFinishRequest>>(json, object : TypeToken<HashMap<String, ExamFinishRequest>>() {

            }.type) }
                .onFailure {
                    Log.e(Gson::class.java.simpleName, json, it)
                }.getOrDefault(hashMapOf())
        } ?: hashMapOf()

    fun getTempQuiz(): QuizModel =
        Gson().fromJson<QuizModel>(
            studentScope.getString("sharedPref.quiz.temp", "{}") ?: "{}",
            object : TypeToken<QuizModel>() {

            }.type,
        )

    /**
     * Answers are stored under the slug itself as the preference key, with no prefix.
     */
    fun getAnswers(slug: String): HashMap<Int, List<String>> {
        val json = studentScope.getString(slug, "[]") ?: "[]"
        return runCatching { Gson().fromJson<HashMap<Int, List<String>>>(json, object : TypeToken<HashMap<Int, List<String>>>() {

        }.type) }
            .onFailure {
                Log.e(Gson::class.java.simpleName, json, it)
            }.getOrNull() ?: hashMapOf()
    }

    /**
     * The config is built on every call, so the decoder chosen here matches the encoder saveTimers
     * picks from the same factory.
     */
    fun getPendingTimers(slug: String): Map<Int, Long> {
        val serializationConfig = SerializationConfigFactory.create(false)
        val json = studentScope.getString("sharedPref.quiz.pending_answer_$slug", "") ?: ""
        val timers = if (serializationConfig.isUseSerialization()) {
            runCatching { JsonProvider.get().decodeFromString<Map<String, Long>>(json) }
                .onFailure {
                    Logger2.error("Parsing failed", it, "Serialization")
                }.getOrNull()
        } else {
            runCatching { GsonProvider.get().fromJson<Map<String, Long>>(json, object : TypeToken<Map<String, Long>>() {

            }.type) }
                .onFailure {
                    Log.e(Gson::class.java.simpleName, json, it)
                }.getOrNull()
        }
        // Keys are stored as strings; convert them back to question indexes
        return (timers ?: mapOf())
            .mapKeys {
                // A key that is not an integer string makes toInt throw, and this runs outside
                // runCatching.
                it.key.toInt()
            }
    }

    /**
     * The widget is read from the plain SharedPreferences rather than the student-scoped store, so
     * it is not tied to the active student.
     */
    fun getWidget(): QuizWidgetModel? =
        sharedPreferences.getString("sharedPref.quiz.widget", "")?.let { json ->
            runCatching { Gson().fromJson<QuizWidgetModel?>(json, object : TypeToken<QuizWidgetModel>() {

            }.type) }
                .onFailure {
                    Log.e(Gson::class.java.simpleName, json, it)
                }.getOrNull()
        }

    fun saveStartTimes(value: HashMap<String, Date>) {
        studentScope.edit().putString("sharedPref.quiz.start_time", Gson().toJson(value) ?: "[]").apply()
    }

    fun saveQuestionCounts(value: HashMap<String, Int>) {
        studentScope.edit().putString("sharedPref.quiz.question_count", Gson().toJson(value)).apply()
    }

    /**
     * Gson writes null as the text null, which getWidget parses back to null.
     */
    fun saveWidget(value: QuizWidgetModel?) {
        sharedPreferences.edit().putString("sharedPref.quiz.widget", Gson().toJson(value)).apply()
    }

    fun saveTempQuiz(value: QuizModel) {
        studentScope.edit().putString("sharedPref.quiz.temp", Gson().toJson(value) ?: "{}").apply()
    }

    fun saveAnswers(
        slug: String,
        answer: Map<Int, List<String>>,
    ) {
        // An empty map removes the entry instead of storing an empty JSON object.
        if (answer.isEmpty()) {
            studentScope.edit().remove(slug).apply()
        } else {
            studentScope.edit().putString(slug, Gson().toJson(answer)).apply()
        }
    }

    fun saveTimers(
        slug: String,
        timer: Map<Int, Long>,
    ) {
        // An empty timer map removes the slug's key, so getPendingTimers then gets "" and returns
        // an empty map.
        if (timer.isEmpty()) {
            studentScope.edit().remove("sharedPref.quiz.pending_answer_$slug").apply()
        } else {
            // JSON object keys are strings, so question indexes are converted first: {0: 1500} is
            // stored as {"0": 1500}.
            studentScope.edit().putString("sharedPref.quiz.pending_answer_$slug", timer.mapKeys {
                it.key.toString()
            }.let { timers ->
                if (SerializationConfigFactory.create(false).isUseSerialization()) {
                    JsonProvider.get().encodeToString(timers)
                } else {
                    GsonProvider.get().toJson(timers)
                }
            }).apply()
        }
    }
}
