/*
 * Wraps an onboarding progress value so it can cross Android parcels. writeToParcel hands the
 * parcel to the wrapped value, and the creator rebuilds that value with its parcelize creator, so
 * both sides use the same layout.
 */
package app.onboarding.notification

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import onboarding2.ProgressState as OnboardingProgressState

class ProgressState(
    val progress: OnboardingProgressState = OnboardingProgressState()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        progress.writeToParcel(dest, flags)
    }

    class ProgressStateCreator : Parcelable.Creator<ProgressState> {
        override fun createFromParcel(parcel: Parcel) =
            ProgressState(parcelableCreator<OnboardingProgressState>().createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<ProgressState>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressState> = ProgressStateCreator()
    }
}
