/*
 * Carries a reset token and an optional user name between Android components as a Parcelable;
 * writeToParcel and createFromParcel must handle the same two strings in the same order.
 */
package app.forgot.compose

import android.os.Parcel
import android.os.Parcelable

class SetPasswordParam(
    val token: String,
    val userName: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token);
        dest.writeString(userName);
    }

    companion object CREATOR : Parcelable.Creator<SetPasswordParam> {
        override fun createFromParcel(parcel: Parcel): SetPasswordParam {
            // Reads the strings back in write order; the !! throws if the token comes back null,
            // while userName may stay null.
            return SetPasswordParam(parcel.readString()!!,parcel.readString())
        }

        override fun newArray(size: Int): Array<SetPasswordParam?> {
            return arrayOfNulls(size)
        }
    }
}
