/*
 * Holds one required text and two optional variants, and implements Parcelable so an instance can
 * be written to and rebuilt from an Android Parcel.
 */
package app.quiz.model2

import android.os.Parcel
import android.os.Parcelable

class LocalizedText(
    val l1: String,
    val l2: String? = null,
    val l3: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(l1)
        dest.writeString(l2)
        dest.writeString(l3)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalizedText> = object :
            Parcelable.Creator<LocalizedText> {
            override fun createFromParcel(parcel: Parcel): LocalizedText {
                // Reads in the same order writeToParcel wrote, l1 then l2 then l3; l1 is asserted
                // non-null because it is always written non-null.
                return LocalizedText(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LocalizedText?> {
                return arrayOfNulls(size)
            }
        }
    }
}
