/*
 * Carries one notification row's id, title, icon, subtitle and new flag through a Parcel.
 * writeToParcel and CREATOR use the same field order, and the Boolean travels as an int, 1 or 0.
 */
package notification.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationItemViewModel(
    private val id: Int,
    val title: String,
    val icon: String,
    val subtitle: String,
    val isNew: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(icon)
        dest.writeString(subtitle)
        // On read any nonzero int counts as true.
        dest.writeInt(if (isNew) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<NotificationItemViewModel> {
        /**
         * Every string is asserted non-null, so a parcel holding a null string throws a
         * NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): NotificationItemViewModel {
            return NotificationItemViewModel(
                id = parcel.readInt(),
                title = parcel.readString()!!,
                icon = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                isNew = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NotificationItemViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
