/*
 * Carries the token, the verification request and the auth type into the OTP screen as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order: the token string,
 * then the nested request parcelable, then the type's enum name.
 */
package ui.verification.otp

import android.os.Parcel
import android.os.Parcelable
import auth.AuthServiceProvider.AuthType
import verification.VerificationRequest

class OtpParams(
    val token: String,
    val requestModel: VerificationRequest,
    val type: AuthType,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeParcelable(requestModel, flags)
        // The type is stored by its constant name, and valueOf turns it back into an AuthType, so
        // renaming a constant breaks reading of parcels written earlier.
        dest.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<OtpParams> {
        override fun createFromParcel(parcel: Parcel): OtpParams {
            // Each !! throws if its field reads back as null, since all three properties are
            // non-null.
            return OtpParams(
                parcel.readString()!!,
                parcel.readParcelable<VerificationRequest>(OtpParams::class.java.classLoader)!!,
                AuthType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<OtpParams?> {
            return arrayOfNulls(size)
        }
    }
}
