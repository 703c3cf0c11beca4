/*
 * Carries the question a RadioBoxFragment is created for, so it can pass through a Bundle. Only
 * the question's own parcel data is written and read back, so both directions must keep the same
 * order.
 */
package quiz.radiobox

import android.os.Parcel
import android.os.Parcelable
import app.quiz.model2.QuizQuestion

class RadioBoxFragmentParam(val question: QuizQuestion): Parcelable {
    // Constructor for parcel
    constructor(parcel: Parcel) : this(
        QuizQuestion.CREATOR.createFromParcel(parcel)
    )

    /**
     * Delegates entirely to QuizQuestion; the parcel constructor reads the same bytes through
     * QuizQuestion.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        question.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        // Zero means no file descriptors are held in the parcel.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RadioBoxFragmentParam> {
        override fun createFromParcel(parcel: Parcel): RadioBoxFragmentParam {
            return RadioBoxFragmentParam(parcel)
        }

        override fun newArray(size: Int): Array<RadioBoxFragmentParam?> {
            return arrayOfNulls(size)
        }
    }
}
