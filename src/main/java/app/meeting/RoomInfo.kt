/*
 * Carries four strings for a meeting room across Android component boundaries by flattening them
 * into a Parcel. writeToParcel writes orgId, roomName, authToken and displayName in that order,
 * and createFromParcel passes them back to the constructor in the same order, so any change to one
 * must be matched in the other.
 */
package app.meeting

import android.os.Parcel
import android.os.Parcelable

class RoomInfo : Parcelable {
    private val orgId: String
    val roomName: String
    val displayName: String
    val authToken: String

    constructor(orgId: String, roomName: String, authToken: String, displayName: String) {
        this.orgId = orgId
        this.roomName = roomName
        this.authToken = authToken
        this.displayName = displayName
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orgId)
        dest.writeString(roomName)
        dest.writeString(authToken)
        dest.writeString(displayName)
    }

    companion object CREATOR : Parcelable.Creator<RoomInfo> {
        override fun createFromParcel(parcel: Parcel): RoomInfo {
            // Each !! throws if a read returns null, which never comes from writeToParcel because
            // all four fields are non-null.
            return RoomInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RoomInfo?> {
            return arrayOfNulls(size)
        }
    }
}
