/*
 * Holds three flags and an optional origin id and moves them through a Parcel. Each Boolean is
 * written as 1 or 0 and read back as true for any nonzero int, and the four reads must follow the
 * order of the four writes.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

class PremiumArgs(
    val isHavePaymentActive: Boolean = false,
    val isHistoryEmpty: Boolean = false,
    val finishOnBackPress: Boolean = false,
    val originId: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isHavePaymentActive) 1 else 0)
        dest.writeInt(if (isHistoryEmpty) 1 else 0)
        dest.writeInt(if (finishOnBackPress) 1 else 0)
        dest.writeString(originId)
    }

    companion object CREATOR : Parcelable.Creator<PremiumArgs> {
        override fun createFromParcel(parcel: Parcel): PremiumArgs {
            return PremiumArgs(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString())
        }

        override fun newArray(size: Int): Array<PremiumArgs?> {
            return arrayOfNulls(size)
        }
    }
}
