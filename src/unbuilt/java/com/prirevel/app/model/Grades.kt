package com.prirevel.app.model

import android.os.Parcel
import android.os.Parcelable
import p7.c_2

class Grades(@c_2("id") var id: Int, @c_2("year_name") var yearName: String? = null, @c_2("year_code") var yearCode: String? = null, @c_2("slug") var slug: String? = null, @c_2("syllabus_id") var syllabusId: Int? = null, @c_2("status") var status: String? = null, @c_2("created_at") var createdAt: String? = null, @c_2("updated_at") var updatedAt: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here is the read order in CREATOR. Any field change must update both in
        // step.
        dest.writeInt(id)
        dest.writeString(yearName)
        dest.writeString(yearCode)
        dest.writeString(slug)
        // A presence flag precedes the optional syllabus id.
        val syllabusId = this.syllabusId
        // Writes flag 0 for null, or flag 1 followed by the value. Example: 7 becomes 1, 7.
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
                // Arguments are evaluated left to right and must mirror writeToParcel. The
                // syllabus value int is read only when its flag is nonzero.
                return Grades(source.readInt(), source.readString(), source.readString(), source.readString(), if (source.readInt() == 0) null else source.readInt(), source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<Grades?> {
                return arrayOfNulls(size)
            }
        }
    }
}
