/*
 * Parcels a NavTab by writing its enum name as one string and rebuilding it with valueOf. It
 * defaults to HOME when constructed without a tab.
 */
package app.main

import android.os.Parcel
import android.os.Parcelable
import app.resources2.NavTab

class TabParcel(val tabState: NavTab = NavTab.HOME) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TabParcel> {
            override fun createFromParcel(parcel: Parcel): TabParcel =
                TabParcel(NavTab.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<TabParcel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tabState.name)
    }
}
