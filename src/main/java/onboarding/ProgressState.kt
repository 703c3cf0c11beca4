/*
 * Wraps the onboarding2 progress value so it can be parcelled. Writing delegates to the inner
 * value's writeToParcel, and reading rebuilds it through the parcelize-generated creator before
 * wrapping it again.
 */
package onboarding

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import onboarding2.ProgressState as OnboardingProgress

class ProgressState @JvmOverloads constructor(
    val progress: OnboardingProgress = OnboardingProgress()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        progress.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ProgressState> {
        override fun createFromParcel(parcel: Parcel) = ProgressState(parcelableCreator<OnboardingProgress>().createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<ProgressState?>(size)
    }
}
