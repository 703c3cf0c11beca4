/*
 * Carries the seven strings of one assignment card and flattens them into a Parcel, so the card
 * can travel inside a Bundle such as a fragment argument. writeToParcel writes the fields in
 * declaration order, and CardDataCreator reads them back in that same order through the CREATOR
 * field.
 */
package app.assignment2

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class AssignmentCardData(
    val quizSlug: String,
    val image: String,
    val title: String,
    val description: String,
    val teacherName: String,
    val dueDate: String,
    val url: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(quizSlug)
        dest.writeString(image)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(teacherName)
        dest.writeString(dueDate)
        dest.writeString(url)
    }

    class CardDataCreator : Parcelable.Creator<AssignmentCardData> {
        override fun createFromParcel(parcel: Parcel): AssignmentCardData {
            // The reads must match the write order in writeToParcel; a null string read here fails
            // the !! check with a NullPointerException.
            return AssignmentCardData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(i: Int): Array<AssignmentCardData?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssignmentCardData> = CardDataCreator()
    }
}
