/*
 * Passes one premium-lite flag between screens as a Parcelable, stored as a single int where any
 * nonzero value reads back as true.
 */
package onboarding.premium

import android.os.Parcel
import android.os.Parcelable

class OnboardingPremiumArgs(
    val isPremiumLite: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isPremiumLite) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OnboardingPremiumArgs> {
        override fun createFromParcel(parcel: Parcel): OnboardingPremiumArgs {
            // Must read the same single int that writeToParcel writes, so any new field needs
            // matching order on both sides.
            return OnboardingPremiumArgs(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<OnboardingPremiumArgs?> {
            return arrayOfNulls(size)
        }
    }
}
