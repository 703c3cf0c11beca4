/*
 * Holds one quiz result, keeping score and date as raw strings and the quiz's details as a nested
 * QuizModel.
 */
package com.prirevel.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util2.AppHelper

@Serializable
@Parcelize
class ScoreModel(
    @SerializedName("quiz_id")
    @SerialName("quiz_id")
    var quizId: Int = 0,
    @SerializedName("score")
    @SerialName("score")
    var score: String = "",
    @SerializedName("date")
    @SerialName("date")
    var date: String = "",
    @SerializedName("quiz_name")
    @SerialName("quiz_name")
    var quizName: QuizModel = QuizModel()
) : Parcelable {
    /**
     * Returns the date as reformatted by AppHelper.formatDayMonth rather than the score, so string
     * templates or adapters calling toString() show only that date.
     */
    override fun toString(): String {
        return AppHelper.formatDayMonth(date)
    }
}
