/*
 * Wraps a SignupResult so it can cross a Parcel: writeToParcel stores it as a nested Parcelable,
 * and CREATOR reads it back using this class's class loader.
 */
package app.state

import android.os.Parcel
import android.os.Parcelable
import verification.SignupResult

class VerificationResult(
    val result: SignupResult
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(result, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VerificationResult> {
        override fun createFromParcel(parcel: Parcel): VerificationResult {
            // The !! makes reading throw if the parcel held a null result.
            return VerificationResult(
                result = parcel.readParcelable<SignupResult>(
                    VerificationResult::class.java.classLoader
                )!!
            )
        }

        override fun newArray(size: Int): Array<VerificationResult?> = arrayOfNulls(size)
    }
}
