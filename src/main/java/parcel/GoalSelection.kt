/*
 * Parcels a user id together with an optional GoalProgress. A presence flag precedes the nested
 * object, which is written into the same Parcel.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable

class GoalSelection(
    val userId: Int,
    val spec: GoalProgress? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)

        // With a null spec only the 0 flag follows the user id. Otherwise GoalProgress's fields
        // come next inline.
        dest.writeInt(if (spec == null) 0 else 1)
        spec?.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalSelection> {
        override fun createFromParcel(parcel: Parcel): GoalSelection {
            // A 1 flag hands the same Parcel to GoalProgress's creator to consume its fields.
            return GoalSelection(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else GoalProgress.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GoalSelection?> {
            return arrayOfNulls(size)
        }
    }
}
