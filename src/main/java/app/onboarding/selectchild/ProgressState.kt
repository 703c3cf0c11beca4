/*
 * Wraps onboarding2.ProgressState in a Parcelable that hands writing and reading to the wrapped
 * value, so the parcel holds only the inner object's data.
 */
package app.onboarding.selectchild

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class ProgressState(
    val progress: onboarding2.ProgressState = onboarding2.ProgressState(),
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        progress.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ProgressState> {
        override fun createFromParcel(parcel: Parcel): ProgressState {
            // Reading uses the inner type's creator, so it matches the order writeToParcel used.
            return ProgressState(
                parcelableCreator<onboarding2.ProgressState>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProgressState?> = arrayOfNulls(size)
    }
}
