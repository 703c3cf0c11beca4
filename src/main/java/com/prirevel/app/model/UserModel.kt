/*
 * Holds a user account record mapped from JSON by Gson, including a nested list of Subjects taken
 * from the "syllabus_subjects" key, and parcels it with the same hand-written scheme Subjects
 * uses. Fields are written in declaration order. Each nullable Int is stored as a presence flag
 * followed by its value only when present, and the subject list is stored as a count followed by
 * each Subjects written in place. Because each Subjects also writes its own Grades list, one user
 * parcel contains count-prefixed lists two levels deep.
 */
package com.prirevel.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The Parcel constructor supplies these values by position, so the parameter order, the read order
 * and the order in writeToParcel must all match.
 */
class UserModel(
    @SerializedName(value = "id")
    var id: Int? = null,

    @SerializedName(value = "name")
    var name: String? = null,

    @SerializedName(value = "username")
    var username: String? = null,

    @SerializedName(value = "email")
    var email: String? = null,

    @SerializedName(value = "slug")
    var slug: String? = null,

    @SerializedName(value = "login_enabled")
    var loginEnabled: Int? = null,

    @SerializedName(value = "role_id")
    var roleId: Int? = null,

    @SerializedName(value = "image")
    var image: String? = null,

    @SerializedName(value = "phone")
    var phone: String? = null,

    @SerializedName(value = "address")
    var address: String? = null,

    @SerializedName(value = "stripe_active")
    var stripeActive: Int? = null,

    @SerializedName(value = "device_id")
    var deviceId: String? = null,

    @SerializedName(value = "year_id")
    var yearId: Int? = null,

    @SerializedName(value = "created_at")
    var createdAt: String? = null,

    @SerializedName(value = "updated_at")
    var updatedAt: String? = null,

    @SerializedName(value = "syllabus_subjects")
    var subjects: List<Subjects> = listOf(),

    @SerializedName(value = "language_id")
    var languageId: Int? = null,

    @SerializedName(value = "isPremium")
    var isPremium: Boolean = false,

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
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        List(parcel.readInt()) { Subjects.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(name)
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeString(slug)
        // loginEnabled and stripeActive are Ints rather than Booleans. They use the same
        // flag-then-value form, so a null stays distinct from 0.
        loginEnabled?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        roleId?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(image)
        parcel.writeString(phone)
        parcel.writeString(address)
        stripeActive?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(deviceId)
        yearId?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        // The reader builds exactly this many Subjects. A count that disagrees with the entries
        // written would misalign every later read.
        parcel.writeInt(subjects.size)
        for (subject in subjects) {
            // Passes flags through unchanged, and each Subjects writes its fields and its Grades
            // list directly into this same Parcel.
            subject.writeToParcel(parcel, flags)
        }
        // languageId follows the whole subjects list, so it reads correctly only if every nested
        // Subjects and Grades reads back exactly what it wrote.
        languageId?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // This is written last, so the constructor reads it last, as a nonzero-means-true int.
        parcel.writeInt(if (isPremium) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires a static CREATOR, and a companion object named CREATOR provides it for
     * Kotlin classes.
     */
    companion object CREATOR : Parcelable.Creator<UserModel> {
        override fun createFromParcel(parcel: Parcel): UserModel {
            return UserModel(parcel)
        }

        override fun newArray(size: Int): Array<UserModel?> {
            return arrayOfNulls(size)
        }
    }
}
