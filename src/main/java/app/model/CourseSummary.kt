/*
 * Carries a course's slug, numeric id and title between Android components by flattening them into
 * a Parcel and rebuilding them in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class CourseSummary(
    val classSlug: String,
    val id: Int,
    val title: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(classSlug)
        dest.writeInt(id)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CourseSummary> {
            // Reads must mirror writeToParcel's order of string, int, string; reading a null
            // string fails the non-null assertion and throws.
            override fun createFromParcel(source: Parcel): CourseSummary = CourseSummary(
                classSlug = source.readString()!!,
                id = source.readInt(),
                title = source.readString()!!
            )

            override fun newArray(size: Int): Array<CourseSummary?> = arrayOfNulls(size)
        }
    }
}
