/*
 * Holds three option strings for one entry. Gson and kotlinx.serialization both decode it from
 * JSON under the same keys, and it is passed between Android components as a Parcelable.
 */
package com.prirevel.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
class Options(
    @SerializedName("option_value")
    @SerialName("option_value")
    var option_value: String = "",
    @SerializedName("optionl2_value")
    @SerialName("optionl2_value")
    var optionl2_value: String = "",
    @SerializedName("optionl3_value")
    @SerialName("optionl3_value")
    var optionl3_value: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the three strings in declaration order. createFromParcel reads them back by position,
     * so the two orders must stay in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(option_value)
        dest.writeString(optionl2_value)
        dest.writeString(optionl3_value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Options> = Creator()
    }

    class Creator : Parcelable.Creator<Options> {
        /**
         * Each !! throws if a read yields null. Strings written by writeToParcel come from
         * non-null properties, so a parcel it produced reads back cleanly.
         */
        override fun createFromParcel(parcel: Parcel): Options {
            return Options(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Options?> {
            return arrayOfNulls(size)
        }
    }
}
