/*
 * Wraps onboarding2.ProgressState as a Parcelable by handing all parceling to it.
 */
package onboarding.address

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class ProgressState(
    val progress: onboarding2.ProgressState = onboarding2.ProgressState(),
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        progress.writeToParcel(dest, flags)

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProgressState> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ProgressState> {

        override fun createFromParcel(parcel: Parcel) =
            ProgressState(parcelableCreator<onboarding2.ProgressState>().createFromParcel(parcel))

        override fun newArray(size: Int) =
            arrayOfNulls<ProgressState>(size)
    }
}
