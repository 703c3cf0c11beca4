/*
 * Carries the starting tab of MainParentActivity through an Intent extra. Only the enum constant's
 * name is parcelled, and CREATOR rebuilds it with valueOf. A missing string throws at !!, and an
 * unknown name throws IllegalArgumentException.
 */
package com.prirevel.app.ui.main_parent

import android.os.Parcel
import android.os.Parcelable

/**
 * If no tab is given, the screen opens on the children tab.
 */
class MainParentParam(val tabState: MainParentActivity.Tab = MainParentActivity.Tab.CHILDREN) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tabState.name)
    }

    class ParamCreator : Parcelable.Creator<MainParentParam> {
        override fun createFromParcel(parcel: Parcel): MainParentParam {
            return MainParentParam(MainParentActivity.Tab.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<MainParentParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainParentParam> = ParamCreator()
    }
}
