/*
 * Carries a nullable token string and an AuthType through a Parcel by writing the token and then
 * the enum's name, so CREATOR must read them in that same order.
 */
package app.state

import android.os.Parcel
import android.os.Parcelable
import auth.AuthServiceProvider.AuthType

class VerificationToken(
    val token: String?,
    val type: AuthType
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VerificationToken> {
        override fun createFromParcel(parcel: Parcel): VerificationToken {
            return VerificationToken(
                token = parcel.readString(),
                type = AuthType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<VerificationToken?> = arrayOfNulls(size)
    }
}
