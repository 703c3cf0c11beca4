/*
 * Holds the onboarding email screen's progress and parcels it by hand: writing hands the parcel to
 * the progress object, and reading rebuilds it with the parcelize creator.
 */
package app.onboarding.email

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import onboarding2.ProgressState

class EmailScreenState(
    val progress: ProgressState = ProgressState(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        progress.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<EmailScreenState> {
        override fun createFromParcel(parcel: Parcel): EmailScreenState {
            // Reads back exactly what writeToParcel wrote, so any added field needs matching write
            // and read order.
            return EmailScreenState(parcelableCreator<ProgressState>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<EmailScreenState?> {
            return arrayOfNulls(size)
        }
    }
}
