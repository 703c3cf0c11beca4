/*
 * Holds one subject record whose fields Gson fills from the JSON keys named in the annotations,
 * plus an isSelected flag, and lets it travel between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the fields in exactly the same
 * order, because a Parcel stores values without names. CREATOR rebuilds an instance by calling
 * that constructor.
 */
package com.prirevel.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The private Parcel constructor passes values to this primary constructor by position, so
 * reordering these parameters means reordering both the reads and the writes.
 */
class Subjects(
    @SerializedName(value = "id")
    var id: Int? = null,

    @SerializedName(value = "subject_name")
    var subjectName: String? = null,

    @SerializedName(value = "subject_code")
    var subjectCode: String? = null,

    @SerializedName(value = "slug")
    var slug: String? = null,

    @SerializedName(value = "subject_icon")
    var subjectIcon: String? = null,

    @SerializedName(value = "syllabus_id")
    var syllabusId: Int? = null,

    @SerializedName(value = "year_id")
    var yearId: Int? = null,

    @SerializedName(value = "status")
    var status: String? = null,

    @SerializedName(value = "created_at")
    var createdAt: String? = null,

    @SerializedName(value = "updated_at")
    var updatedAt: String? = null,

    @SerializedName(value = "years")
    var years: List<Grades> = listOf(),

    @SerializedName(value = "isSelected")
    var isSelected: Boolean = false
) : Parcelable {
    // Nullable ints are stored as a presence flag followed by the value
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        List(parcel.readInt()) { Grades.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes a single 0, while id 5 writes 1 and then 5. The reader checks the first
        // int and reads a second one only when that flag is nonzero.
        id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(subjectName)
        parcel.writeString(subjectCode)
        parcel.writeString(slug)
        parcel.writeString(subjectIcon)
        syllabusId?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        yearId?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(status)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        // The count goes first so that List(size) in the constructor knows how many Grades to
        // read. An empty list writes only 0.
        parcel.writeInt(years.size)
        for (grades in years) {
            // Each Grades is written inline with no type marker, so reading depends on
            // Grades.CREATOR consuming exactly what this call writes.
            grades.writeToParcel(parcel, flags)
        }
        // Reading back treats any nonzero int as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Subjects> {
        override fun createFromParcel(parcel: Parcel): Subjects {
            return Subjects(parcel)
        }

        /**
         * The framework fills this all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<Subjects?> {
            return arrayOfNulls(size)
        }
    }
}
