/*
 * Lets a LanguageParcel, which holds no state, cross a Parcel. Writing stores one int and reading
 * consumes one int, so the two methods stay paired.
 */
package app.onboarding

import android.os.Parcel
import android.os.Parcelable

class LanguageParcel() : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageParcel> = ParcelCreator()
    }

    class ParcelCreator() : Parcelable.Creator<LanguageParcel> {
        override fun createFromParcel(parcel: Parcel): LanguageParcel {
            // The stored int is read only to advance the parcel and is then ignored, so every
            // restored instance is identical.
            parcel.readInt()
            return LanguageParcel()
        }

        override fun newArray(size: Int): Array<LanguageParcel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
