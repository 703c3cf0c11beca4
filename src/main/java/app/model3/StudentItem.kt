package app.model3

import android.os.Parcel
import android.os.Parcelable

/**
 * A student entry with subscription details and checkbox state.
 *
 * - [isPremium]: true if the student is premium or premium lite, but not from a parent.
 * - [subscriptionType]: subscription type text shown as a badge.
 * - [subscriptionSourceLabel]: label telling where the subscription comes from.
 */
class StudentItem(
    val studentId: Int,
    val name: String,
    val image: String?,
    var isChecked: Boolean,
    private val isPremiumOrPremiumLite: Boolean,
    private val isPremiumFromParent: Boolean,
    val subscriptionType: String?,
    val subscriptionSourceLabel: String?
) : Parcelable {

    /**
     * Returns true only if the student is premium/premium lite and the subscription
     * does not come from a parent.
     */
    val isPremium: Boolean
        get() = !isPremiumFromParent && isPremiumOrPremiumLite

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the read order in createFromParcel exactly. Booleans are written
     * as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(studentId)
        dest.writeString(name)
        dest.writeString(image)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeInt(if (isPremiumOrPremiumLite) 1 else 0)
        dest.writeInt(if (isPremiumFromParent) 1 else 0)
        dest.writeString(subscriptionType)
        dest.writeString(subscriptionSourceLabel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudentItem> = StudentItemCreator()
    }

    class StudentItemCreator : Parcelable.Creator<StudentItem> {
        override fun createFromParcel(parcel: Parcel): StudentItem {
            // Arguments are read in the same order they are written, and any nonzero int reads
            // back as true. name is always written non-null, so the !! holds for parcels made by
            // writeToParcel.
            return StudentItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StudentItem?> = arrayOfNulls(size)
    }
}
