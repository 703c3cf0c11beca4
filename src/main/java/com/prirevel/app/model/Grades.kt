/*
 * Carries one school year record that Gson fills from snake_case keys and that can be passed in a
 * Parcel. writeToParcel and CREATOR must keep the same field order: id, year name, year code,
 * slug, the optional syllabus id, status and both timestamps.
 */
package com.prirevel.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Grades(@SerializedName("id") var id: Int, @SerializedName("year_name") var yearName: String? = null, @SerializedName("year_code") var yearCode: String? = null, @SerializedName("slug") var slug: String? = null, @SerializedName("syllabus_id") var syllabusId: Int? = null, @SerializedName("status") var status: String? = null, @SerializedName("created_at") var createdAt: String? = null, @SerializedName("updated_at") var updatedAt: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(yearName)
        dest.writeString(yearCode)
        dest.writeString(slug)
        // A presence flag precedes the optional syllabus id.
        val syllabusId = this.syllabusId
        // Example: a null syllabusId writes just 0, while 42 writes 1 then 42, so the reader knows
        // whether a second int follows.
        if (syllabusId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(syllabusId)
        }
        dest.writeString(status)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Grades> = object : Parcelable.Creator<Grades> {
            override fun createFromParcel(source: Parcel): Grades {
                // Arguments are read in write order; the inline check reads the presence flag
                // first and reads a second int only when that flag is nonzero.
                return Grades(source.readInt(), source.readString(), source.readString(), source.readString(), if (source.readInt() == 0) null else source.readInt(), source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<Grades?> {
                return arrayOfNulls(size)
            }
        }
    }
}
