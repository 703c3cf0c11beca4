/*
 * Holds one reminder, with its Calendar time, description, active flag and integer identifier, as
 * a Parcelable whose reader takes values in the order the writer puts them.
 */
package com.prirevel.app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

class ReminderModel(var date: Calendar, var desc: String, var isActive: Boolean, var identifier: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        dest.writeString(desc)
        // The flag goes out as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt((if (isActive) 1 else 0))
        dest.writeInt(identifier)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ReminderModel> = object : Parcelable.Creator<ReminderModel> {
            override fun createFromParcel(source: Parcel): ReminderModel {
                // desc is non-null when written, so readString returns it and the !! restores the
                // non-null type.
                return ReminderModel(source.readSerializable() as Calendar, source.readString()!!, source.readInt() != 0, source.readInt())
            }

            override fun newArray(size: Int): Array<ReminderModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
