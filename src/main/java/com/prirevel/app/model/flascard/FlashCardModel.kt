/*
 * Describes a flashcard set decoded from JSON by either Gson or kotlinx.serialization, so keys are
 * named for both libraries. A set carries chapter, topic and subject details plus questions, each
 * pairing a front and back face with an id. Faces are also Parcelable, so one card side can travel
 * in an Android Bundle or Intent.
 */
package com.prirevel.app.model.flascard

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake-case keys carry both annotations; the rest need only the Gson one, because kotlinx falls
 * back to the property name, which already matches the key.
 */
@Serializable
class FlashCardModel(
    @SerializedName("chapter")
    val chapter: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("questions")
    val questions: List<Question> = listOf(),
    @SerializedName("slug")
    val slug: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("topic")
    val topic: String = "",
    @SerialName("topic_code")
    @SerializedName("topic_code")
    val topicCode: String? = null,
    @SerialName("total_question")
    @SerializedName("total_question")
    val totalQuestion: Int = 0,
    @SerialName("subject_name")
    @SerializedName("subject_name")
    val subjectName: String = "",
    @SerialName("subject_icon")
    @SerializedName("subject_icon")
    val subjectIcon: String = "",
    @SerialName("next_active_recall")
    @SerializedName("next_active_recall")
    val nextActiveRecall: String?
) {
    @Serializable
    data class Question(
        @SerializedName("back")
        val back: Face = Face(),
        @SerializedName("front")
        val front: Face = Face(),
        @SerialName("question_id")
        @SerializedName("question_id")
        val questionId: Int = 0
    )

    @Parcelize
    @Serializable
    data class Face(
        @SerializedName("caption")
        val caption: String? = "",
        @SerializedName("image")
        val image: String? = null
    ) :Parcelable
}
