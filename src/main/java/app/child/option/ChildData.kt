/*
 * Carries one child's id, URLs and subscription type between Android components through a Parcel.
 * writeToParcel writes the seven values in constructor order and CREATOR reads them back in that
 * same order, so the two must change together.
 */
package app.child.option

import android.os.Parcel
import android.os.Parcelable

class ChildData(
    val childId: Int = 0,
    val childImageUrl: String = "",
    val reportUrl: String = "",
    val activityHistory: String = "",
    val leaderboardUrl: String = "",
    val profileUrl: String = "",
    val subscriptionType: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(childId)
            writeString(childImageUrl)
            writeString(reportUrl)
            writeString(activityHistory)
            writeString(leaderboardUrl)
            writeString(profileUrl)
            writeString(subscriptionType)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChildData> {
        /**
         * Each readString result is asserted non-null, so a parcel holding a null string in any
         * slot throws instead of building the object.
         */
        override fun createFromParcel(parcel: Parcel): ChildData = ChildData(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ChildData?> = arrayOfNulls(size)
    }
}
