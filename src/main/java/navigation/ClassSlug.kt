/*
 * Wraps a class slug string so it can travel in a Parcel, written as one string and read back with
 * a non-null assertion.
 */
package navigation

import android.os.Parcel
import android.os.Parcelable

class ClassSlug(
    val classSlug: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(classSlug)
    }

    companion object CREATOR : Parcelable.Creator<ClassSlug> {
        override fun createFromParcel(parcel: Parcel) = ClassSlug(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<ClassSlug?>(size)
    }
}
