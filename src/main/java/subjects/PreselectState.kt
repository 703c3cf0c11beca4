/*
 * Parcelable holder of one flag that says whether a subject starts preselected. The flag defaults
 * to true when built with no argument and is written to a Parcel as a single int.
 */
package subjects

import android.os.Parcel
import android.os.Parcelable

class PreselectState : Parcelable {

    private var preselected = true

    constructor(isPreselectSubject: Boolean) {
        this.preselected = isPreselectSubject
    }

    constructor()

    fun isPreselected(): Boolean = preselected

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (preselected) 1 else 0)
    }

    class PreselectStateCreator : Parcelable.Creator<PreselectState> {
        /**
         * Any nonzero int reads back as true, which matches the 1 or 0 written by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): PreselectState = PreselectState(parcel.readInt() != 0)

        override fun newArray(size: Int): Array<PreselectState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = PreselectStateCreator()
    }
}
