/*
 * Holds one subject's score and date, read from JSON by Gson or kotlinx.serialization and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order: the id flag and id, then subjectName, score and date.
 */
package com.prirevel.app.model

import android.os.Parcel
import android.os.Parcelable
import app.util2.AppHelper
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class YearScore() : Parcelable {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("subject_name")
    @SerialName("subject_name")
    var subjectName: String? = null

    @SerializedName("score")
    var score: String? = null

    @SerializedName("date")
    var date: String? = null

    constructor(
        id: Int?,
        subjectName: String?,
        score: String?,
        date: String?,
    ) : this() {
        this.id = id
        this.subjectName = subjectName
        this.score = score
        this.date = date
    }

    override fun describeContents() = 0

    /**
     * Throws NullPointerException when date is null. Otherwise it returns whatever
     * AppHelper.formatMonth gives for the raw date string.
     */
    override fun toString() = AppHelper.formatMonth(date!!)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A lone 0 marks a missing id; otherwise 1 is written before the value
        val id = id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(subjectName)
        dest.writeString(score)
        dest.writeString(date)
    }

    companion object CREATOR : Parcelable.Creator<YearScore> {
        override fun createFromParcel(parcel: Parcel): YearScore {
            // The flag is read first, and the id only when the flag is nonzero. An id of 7 travels
            // as 1 then 7, while a null id is a single 0 followed directly by subjectName.
            return YearScore(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<YearScore?> {
            return arrayOfNulls(size)
        }
    }
}
