/*
 * Parcels the arguments that open the quiz loader: a required slug, an optional action and quiz
 * type, and a back-to-home flag, written and read in that fixed order.
 */
package app.quiz.loader

import android.os.Parcel
import android.os.Parcelable

class QuizLoaderArgs constructor(
    val slug: String,
    val action: String?,
    val quizType: String?,
    val shouldBackToHomePage: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(slug)
            writeString(action)
            writeString(quizType)
            // The Boolean is stored as an int, 1 for true and 0 for false; reading maps any
            // nonzero value to true.
            writeInt(if (shouldBackToHomePage) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuizLoaderArgs> = QuizLoaderArgsCreator()
    }

    class QuizLoaderArgsCreator : Parcelable.Creator<QuizLoaderArgs> {
        override fun createFromParcel(parcel: Parcel): QuizLoaderArgs {
            return parcel.run {
                QuizLoaderArgs(
                    readString()!!,
                    readString(),
                    readString(),
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<QuizLoaderArgs?> {
            return arrayOfNulls(size)
        }
    }
}
