/*
 * Passes a quiz id, a title and an optional question id between Android components through a
 * Parcel. The writer and CREATOR must keep the same field order, or each read shifts onto the
 * wrong value.
 */
package app.quiz.reporter

import android.os.Parcel
import android.os.Parcelable

class QuizQuestionParam(
    val quizId: Int,
    val title: String,
    val questionId: Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(quizId)
        dest.writeString(title)
        // A leading flag tells whether a question id follows
        if (questionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(questionId)
        }
    }

    companion object CREATOR : Parcelable.Creator<QuizQuestionParam> {
        /**
         * Reads in write order; when the flag is 0, it is the last value, so no id read follows.
         */
        override fun createFromParcel(parcel: Parcel): QuizQuestionParam {
            return QuizQuestionParam(
                quizId = parcel.readInt(),
                title = parcel.readString()!!,
                questionId = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<QuizQuestionParam?> {
            return arrayOfNulls(size)
        }
    }
}
