/*
 * Carries one question-bank quiz record, with each JSON key declared for both Gson and
 * kotlinx.serialization so either library maps it.
 */
package com.prirevel.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so an absent subject_id stays null.
 */
@Serializable
@Parcelize
class QuestionbankQuiz(
    @SerializedName("id")
    @SerialName("id")
    var id: Int = 0,
    @SerializedName("question_bank")
    @SerialName("question_bank")
    var questionBank: TakeExam = TakeExam(),
    @SerializedName("subject_id")
    @SerialName("subject_id")
    var subjectId: Int? = null,
) : Parcelable
