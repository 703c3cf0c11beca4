/*
 * Lets a goal's progress travel inside Android bundles and intents. Fields are written to a Parcel
 * in a fixed order and read back by CREATOR in that same order. Nullable ints carry a flag
 * beforehand, while nullable strings rely on Parcel's own null handling.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class GoalProgress(
    val goalId: Int,
    val subjectId: Int?,
    val type: String,
    val rank: String?,
    val target: Int,
    val targetDate: Date,
    val icon: String,
    val reward: String,
    val currentPercentage: Int,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(goalId)
        // A 0 or 1 flag precedes subjectId, because writeInt cannot encode null. With a null id
        // only the flag is written.
        dest.writeInt(if (subjectId == null) 0 else 1)
        if (subjectId != null) {
            dest.writeInt(subjectId)
        }
        dest.writeString(type)
        dest.writeString(rank)
        dest.writeInt(target)
        // Date is Serializable, so it travels via Java serialization and is cast back on reading.
        dest.writeSerializable(targetDate)
        dest.writeString(icon)
        dest.writeString(reward)
        dest.writeInt(currentPercentage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalProgress> {
        override fun createFromParcel(parcel: Parcel): GoalProgress {
            // Arguments must be read in exactly the order writeToParcel wrote them. The
            // constructor-order arguments line up with that sequence, and the `!!` reads assume
            // the writer never stored null for those fields.
            return GoalProgress(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GoalProgress?> {
            return arrayOfNulls(size)
        }
    }
}
