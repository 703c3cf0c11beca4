/*
 * Carries a nullable Boolean through a Parcel as a presence int, followed by the value only when
 * one exists. The nested creator reads the ints back in that order, so any change to one side must
 * be matched in the other.
 */
package addchild

import android.os.Parcel
import android.os.Parcelable

class OptionalFlag(val isNotNavigation: Boolean? = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 1 marks a present value; a single 0 stands for null
        val flagInt = if (isNotNavigation == null) {
            0
        } else {
            dest.writeInt(1)
            if (isNotNavigation) 1 else 0
        }
        dest.writeInt(flagInt)
    }

    class OptionalFlagCreator : Parcelable.Creator<OptionalFlag> {
        /**
         * A first int of 0 gives null without a second read; ints 1, 0 give false, and 1, 1 give
         * true.
         */
        override fun createFromParcel(parcel: Parcel) = OptionalFlag(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<OptionalFlag?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = OptionalFlagCreator()
    }
}
