/*
 * Holds a question's is_bookmarked value as an Int, defaulting to 0. It is decoded from JSON by
 * Gson or kotlinx.serialization and passed between Android components as a Parcelable.
 */
package com.prirevel.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
class QuestionTags(
    @SerializedName("is_bookmarked")
    @SerialName("is_bookmarked") var isBookmarked: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This single Int is the only value createFromParcel reads, so any added field must be written
     * and read in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(isBookmarked)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionTags> = Creator()
    }

    class Creator : Parcelable.Creator<QuestionTags> {
        override fun createFromParcel(parcel: Parcel): QuestionTags {
            return QuestionTags(parcel.readInt())
        }

        override fun newArray(size: Int): Array<QuestionTags?> {
            return arrayOfNulls(size)
        }
    }
}
