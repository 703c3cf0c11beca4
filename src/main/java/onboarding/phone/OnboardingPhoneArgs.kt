/*
 * Parcelable arguments for the onboarding phone screen, carrying only the onboarding progress
 * state.
 */
package onboarding.phone

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import onboarding2.ProgressState

class OnboardingPhoneArgs(
    val progress: ProgressState = ProgressState()
)  : Parcelable {

    companion object CREATOR : Parcelable.Creator<OnboardingPhoneArgs> {
        override fun createFromParcel(parcel: Parcel): OnboardingPhoneArgs {
            // Reads the progress with ProgressState's parcelize creator. It must consume exactly
            // what writeToParcel wrote, so both sides have to change together if fields are added.
            return OnboardingPhoneArgs(
                progress = parcelableCreator<ProgressState>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OnboardingPhoneArgs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        progress.writeToParcel(dest, flags)
    }
}
