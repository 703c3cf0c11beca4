/*
 * Carries a tutor's name, image, description and four link strings, and implements Parcelable by
 * hand. writeToParcel writes the seven strings in declaration order, and TutorItemCreator reads
 * them back in that same order. Adding or reordering a field therefore means changing both.
 */
package app.tutor

import android.os.Parcel
import android.os.Parcelable

data class TutorItem(
    val tutorName: String,
    val tutorImage: String,
    val tutorInfoDesc: String,
    val tiktokUrl: String,
    val instagramUrl: String,
    val facebookUrl: String,
    val websiteUrl: String
) : Parcelable {

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tutorName)
        dest.writeString(tutorImage)
        dest.writeString(tutorInfoDesc)
        dest.writeString(tiktokUrl)
        dest.writeString(instagramUrl)
        dest.writeString(facebookUrl)
        dest.writeString(websiteUrl)
    }

    class TutorItemCreator : Parcelable.Creator<TutorItem> {
        override fun createFromParcel(parcel: Parcel): TutorItem {
            // Each readString is forced non-null with !!, so a parcel holding a null or too few
            // strings throws here.
            return TutorItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TutorItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TutorItem> = TutorItemCreator()
    }
}
