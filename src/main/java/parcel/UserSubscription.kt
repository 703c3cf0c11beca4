/*
 * Parcels a user id and subscription type, writing and reading the two values in matching order.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable

class UserSubscription(
    val userId: Int,
    private val userSubscriptionType: String,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeString(userSubscriptionType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserSubscription> {
        /**
         * Reads the int before the string, mirroring writeToParcel. The `!!` assumes the type was
         * never written as null.
         */
        override fun createFromParcel(parcel: Parcel): UserSubscription {
            return UserSubscription(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserSubscription?> {
            return arrayOfNulls(size)
        }
    }
}
