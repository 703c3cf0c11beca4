package onboarding

import android.os.Parcel
import android.os.Parcelable
import app.ui.widget.OnboardingProgress

class ProgressState @JvmOverloads constructor(
    val progress: OnboardingProgress = OnboardingProgress()
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes only the wrapped progress; createFromParcel reads it back through
     * OnboardingProgress.CREATOR in the same layout.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        progress.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ProgressState> {
        override fun createFromParcel(parcel: Parcel) = ProgressState(OnboardingProgress.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<ProgressState?>(size)
    }
}
