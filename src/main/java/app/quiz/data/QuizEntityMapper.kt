/*
 * Serializes QuizModel to JSON with Gson for a ContentItem keyed by slug, and parses it back.
 */
package app.quiz.data

import android.util.Log
import javax.inject.Inject
import app.content.ContentItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirevel.app.model.QuizModel
import com.prirevel.app.model.quiz.detail.QuizDetailResponse

/**
 * Converts quizzes between [QuizModel] and their stored JSON entity.
 */
class QuizEntityMapper @Inject constructor() {

    fun toQuizModel(quiz: ContentItem): QuizModel? {
        val gson = Gson()
        // If data is null, or Gson fails to parse it, the result is null; a failure is logged
        // together with the raw JSON.
        return quiz.data?.let { json ->
            runCatching { gson.fromJson<QuizModel>(json, object : TypeToken<QuizModel>() {}.type) }
                .onFailure {
                    Log.e(Gson::class.java.simpleName, json, it)
                }.getOrNull()
        }
    }

    /**
     * The early return makes a missing or unparseable model yield null instead of a response.
     */
    fun toQuizDetailResponse(quiz: ContentItem): QuizDetailResponse? = QuizDetailResponse(
        toQuizModel(quiz) ?: return null,
    )

    fun toRoomEntity(quiz: QuizModel) = ContentItem(
        slug = quiz.slug,
        data = Gson().toJson(quiz),
    )
}
