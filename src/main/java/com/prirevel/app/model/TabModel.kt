/*
 * Holds a subject tab's name and id, mapped to JSON keys for Gson and kotlinx.serialization, and
 * parcelled as a string followed by an int.
 */
package com.prirevel.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TabModel(

    @SerializedName("subject_name")
    @SerialName("subject_name")
    var subjectName: String = "",

    @SerializedName("id")
    @SerialName("id")
    var id: Int = 0

): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabModel> = Creator()
    }

    class Creator : Parcelable.Creator<TabModel> {
        override fun createFromParcel(parcel: Parcel): TabModel {
            // Reads subjectName and then id, the order writeToParcel writes them; the !! fails if
            // the string read back is null.
            return TabModel(parcel.readString()!!,parcel.readInt())
        }

        override fun newArray(size: Int): Array<TabModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // This order must stay in step with createFromParcel.
        dest.writeString(subjectName)
        dest.writeInt(id)
    }
}
