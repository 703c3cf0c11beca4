/*
 * Models one live-session item that Gson and kotlinx.serialization can both read from the same
 * snake_case JSON keys, and that Android can pass between components as a Parcelable. The outer
 * writeToParcel and CREATOR must handle fields in the same order. The nullable Boolean and the two
 * nested objects are written behind a presence int, where 0 means null and 1 means present. Label
 * and Subject write their fields inline through their own parcel methods.
 */
package com.prirevel.app.model.children

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveChildrenItem(
    @SerializedName("date")
    @SerialName("date")
    val date: String? = null,
    @SerializedName("date_string")
    @SerialName("date_string")
    val dateString: String? = null,
    @SerializedName("is_academic")
    @SerialName("is_academic")
    val isAcademic: Boolean? = false,
    @SerializedName("class_name")
    @SerialName("class_name")
    val className: String? = null,
    @SerializedName("label")
    @SerialName("label")
    val label: Label? = null,
    @SerializedName("subject")
    @SerialName("subject")
    val subject: Subject? = null,
    @SerializedName("topic")
    @SerialName("topic")
    val topic: String? = null,
    @SerializedName("tutor_image")
    @SerialName("tutor_image")
    val tutorImage: String? = null,
    @SerializedName("tutor_name")
    @SerialName("tutor_name")
    val tutorName: String? = null,
    @SerializedName("is_live_now")
    @SerialName("is_live_now")
    val isLiveNow: Boolean = false

) : Parcelable {

    /**
     * Uses the subject name only when isAcademic is true; false or null falls back to className.
     * Nullable string concatenation turns a null part into the text "null", so a null className
     * with tutorName "Ann" gives "null by Ann".
     */
    fun getClassNameString(): String {
        return (if (isAcademic == true) subject?.name else className) + " by $tutorName"
    }

    @Serializable
    data class Label(
        @SerializedName("color")
        @SerialName("color")
        val color: String? = null,
        @SerializedName("title")
        @SerialName("title")
        val title: String? = null
    ): Parcelable {
        /**
         * Reads color and then title, which is the order writeToParcel writes them in; swapping
         * either side would swap the two values.
         */
        companion object CREATOR : Parcelable.Creator<Label> {
            override fun createFromParcel(parcel: Parcel): Label {
                return Label(
                    color = parcel.readString(),
                    title = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Label?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(color)
            dest.writeString(title)
        }
    }

    @Serializable
    data class Subject(
        @SerializedName("color_1")
        @SerialName("color_1")
        val color1: String? = null,
        @SerializedName("color_2")
        @SerialName("color_2")
        val color2: String? = null,
        @SerializedName("name")
        @SerialName("name")
        val name: String? = null
    ): Parcelable {
        /**
         * Reads color1, color2 and name in the same order that Subject.writeToParcel writes them.
         */
        companion object CREATOR : Parcelable.Creator<Subject> {
            override fun createFromParcel(parcel: Parcel): Subject {
                return Subject(
                    color1 = parcel.readString(),
                    color2 = parcel.readString(),
                    name = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Subject?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(color1)
            dest.writeString(color2)
            dest.writeString(name)
        }
    }

    /**
     * Each read must match a write in the outer writeToParcel one for one. For isAcademic, the
     * first readInt is the presence flag, and a second readInt runs only when that flag is
     * non-zero. A reordered or missing read shifts every later field.
     */
    companion object CREATOR : Parcelable.Creator<LiveChildrenItem> {
        override fun createFromParcel(parcel: Parcel): LiveChildrenItem {
            return LiveChildrenItem(
                date = parcel.readString(),
                dateString = parcel.readString(),
                isAcademic = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                className = parcel.readString(),
                label = if (parcel.readInt() == 0) null else Label.createFromParcel(parcel),
                subject = if (parcel.readInt() == 0) null else Subject.createFromParcel(parcel),
                topic = parcel.readString(),
                tutorImage = parcel.readString(),
                tutorName = parcel.readString(),
                isLiveNow = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LiveChildrenItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeString(dateString)
        // Keeps null apart from false: null writes one 0, false writes 1 then 0, and true writes 1
        // then 1.
        if (isAcademic == null)
            dest.writeInt(0)
        else
        {
            dest.writeInt(1)
            dest.writeInt(if (isAcademic) 1 else 0)
        }
        dest.writeString(className)
        // After the presence flag, Label's strings follow inline in this parcel, so the reader
        // calls Label.createFromParcel directly on the same parcel.
        if (label == null)
            dest.writeInt(0)
        else
        {
            dest.writeInt(1)
            label.writeToParcel(dest, flags)
        }
        // Uses the same flag-then-inline scheme as label, so the three Subject strings follow a 1.
        if (subject == null)
            dest.writeInt(0)
        else
        {
            dest.writeInt(1)
            subject.writeToParcel(dest, flags)
        }
        dest.writeString(topic)
        dest.writeString(tutorImage)
        dest.writeString(tutorName)
        // isLiveNow is non-nullable, so it is written as a bare 0 or 1 with no presence flag, and
        // the reader does a single readInt.
        dest.writeInt(if (isLiveNow) 1 else 0)
    }
}
