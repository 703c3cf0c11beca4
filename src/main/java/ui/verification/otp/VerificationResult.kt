/*
 * Wraps a SignupResult in a Parcelable so that a verification outcome can be passed between
 * components. It writes the result as a nested parcelable and reads it back using this class's
 * class loader.
 */
package ui.verification.otp

import android.os.Parcel
import android.os.Parcelable
import verification.SignupResult

class VerificationResult(
    val result: SignupResult
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(result, flags)
    }

    companion object CREATOR : Parcelable.Creator<VerificationResult> {
        override fun createFromParcel(parcel: Parcel): VerificationResult {
            // The !! throws if no result was written, since the property is non-null.
            return VerificationResult(
                parcel.readParcelable<SignupResult>(VerificationResult::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<VerificationResult?> {
            return arrayOfNulls(size)
        }
    }
}
