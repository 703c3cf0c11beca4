/*
 * Groups one chapter's quiz items. Both Gson and kotlinx.serialization map it with identical
 * snake_case JSON keys.
 */
package com.prirevel.app.model.examtest

import com.google.gson.annotations.SerializedName
import com.prirevel.app.model.QuizModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The chapter id and name may be null. Under kotlinx.serialization, a missing data key decodes to
 * an empty list.
 */
@Serializable
data class ExamTestQuizModel(
   @SerializedName("chapter_id")
   @SerialName("chapter_id")
   val chapterId: Int? = null,
   @SerializedName("chapter_name")
   @SerialName("chapter_name")
   val chapterName: String? = null,
   @SerializedName("data")
   @SerialName("data")
   val data: List<QuizModel> = emptyList()
)
