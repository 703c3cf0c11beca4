/*
 * Holds one syllabus year record whose fields may all be null, mapped to snake_case JSON keys for
 * both Gson and kotlinx.serialization, and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: id,
 * yearName, yearCode, slug, syllabusId, status, createdAt, updatedAt. Any field added, removed or
 * reordered must be changed in both places, or later reads shift onto the wrong values.
 */
package com.prirevel.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SyllabusYear(

    @SerializedName("id")
    @SerialName("id")
    var id: Int? = null,

    @SerializedName("year_name")
    @SerialName("year_name")
    var yearName: String? = null,

    @SerializedName("year_code")
    @SerialName("year_code")
    var yearCode: String? = null,

    @SerializedName("slug")
    @SerialName("slug")
    var slug: String? = null,

    @SerializedName("syllabus_id")
    @SerialName("syllabus_id")
    var syllabusId: Int? = null,

    @SerializedName("status")
    @SerialName("status")
    var status: String? = null,

    @SerializedName("created_at")
    @SerialName("created_at")
    var createdAt: String? = null,

    @SerializedName("updated_at")
    @SerialName("updated_at")
    var updatedAt: String? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyllabusYear> = Creator()
    }

    class Creator : Parcelable.Creator<SyllabusYear> {
        override fun createFromParcel(parcel: Parcel): SyllabusYear {
            // A leading 0 flag marks a null Int; otherwise the value follows.
            return SyllabusYear(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()

            )
        }

        override fun newArray(size: Int): Array<SyllabusYear?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // id 7 is written as the ints 1, 7, and a null id as a single 0, so the reader takes one
        // or two ints.
        id?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        }?:run {
            dest.writeInt(0)
        }

        dest.writeString(yearName)
        dest.writeString(yearCode)
        dest.writeString(slug)

        // Uses the same flag encoding as id, placed between slug and status to match the read
        // order.
        syllabusId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        }?:run {
            dest.writeInt(0)
        }

        dest.writeString(status)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }
}
