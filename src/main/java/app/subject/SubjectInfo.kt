/*
 * Carries a subject's id, title, color and current page between Android components as a
 * Parcelable. CREATOR rebuilds an instance by reading the fields back in the order writeToParcel
 * wrote them.
 */
package app.subject

import android.os.Parcel
import android.os.Parcelable

class SubjectInfo(
    val subjectId: Int,
    val title: String,
    val color: Int,
    val currentPage: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(subjectId)
        dest.writeString(title)
        dest.writeInt(color)
        dest.writeInt(currentPage)
    }

    class SubjectInfoCreator : Parcelable.Creator<SubjectInfo> {
        override fun createFromParcel(parcel: Parcel): SubjectInfo {
            // The reads must match the write order of int, string, int, int. A null title read
            // from the parcel throws NullPointerException through !!.
            return SubjectInfo(parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SubjectInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectInfo> = SubjectInfoCreator()
    }
}
