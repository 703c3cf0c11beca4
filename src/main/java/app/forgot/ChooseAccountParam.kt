/*
 * Holds the token for the choose-account step as a Parcelable. writeToParcel stores only that
 * string, and CREATOR reads it back in the same order.
 */
package app.forgot

import android.os.Parcel
import android.os.Parcelable

class ChooseAccountParam(val token: String):
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
    }

    companion object CREATOR : Parcelable.Creator<ChooseAccountParam> {
        override fun createFromParcel(parcel: Parcel): ChooseAccountParam {
            // The non-null assertion throws if the parcel holds a null string at this position,
            // because the constructor requires a non-null token.
            val token = parcel.readString()!!
            return ChooseAccountParam(token = token)
        }

        override fun newArray(size: Int): Array<ChooseAccountParam?> {
            return arrayOfNulls(size)
        }
    }
}
