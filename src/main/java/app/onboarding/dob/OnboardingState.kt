/*
 * Makes OnboardingState parcelable by hand: writeToParcel writes only progress, and
 * createFromParcel reads it back through parcelableCreator for ProgressState, so reading must
 * mirror what was written.
 */
package app.onboarding.dob

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import onboarding2.ProgressState

class OnboardingState(
    val progress: ProgressState = ProgressState()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        progress.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OnboardingState> {
        override fun createFromParcel(parcel: Parcel): OnboardingState {
            return OnboardingState(parcelableCreator<ProgressState>().createFromParcel(parcel))
        }

        /**
         * Each slot starts null for the caller to fill.
         */
        override fun newArray(size: Int): Array<OnboardingState?> {
            return arrayOfNulls(size)
        }
    }
}
