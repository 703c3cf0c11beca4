/*
 * Describes one live class entry, with nested Label and Subject types, under snake_case keys for
 * both Gson and kotlinx.serialization, and lets it pass between Android components as a Parcel.
 * writeToParcel and each CREATOR.createFromParcel must read fields in exactly the order they were
 * written. A field that may be absent is preceded by an int presence flag. The nested types write
 * their fields bare, and the outer item writes the flag before delegating to them.
 */
package children

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName fixes the serial descriptor name, so it stays the same if the Kotlin
 * class is renamed or moved.
 */
@Serializable
@SerialName("com.prirevel.app.parent.model.children.LiveChildrenItem")
data class LiveChildrenItem(
    @SerializedName("date") @SerialName("date") val date: String? = null,
    @SerializedName("date_string") @SerialName("date_string") val dateString: String? = null,
    @SerializedName("is_academic") @SerialName("is_academic") val isAcademic: Boolean? = false,
    @SerializedName("class_name") @SerialName("class_name") val className: String? = null,
    @SerializedName("label") @SerialName("label") val label: Label? = null,
    @SerializedName("subject") @SerialName("subject") val subject: Subject? = null,
    @SerializedName("topic") @SerialName("topic") val topic: String? = null,
    @SerializedName("tutor_image") @SerialName("tutor_image") val tutorImage: String? = null,
    @SerializedName("tutor_name") @SerialName("tutor_name") val tutorName: String? = null,
    @SerializedName("is_live_now") @SerialName("is_live_now") val isLiveNow: Boolean = false
) : Parcelable {

    @Serializable
    @SerialName("com.prirevel.app.parent.model.children.LiveChildrenItem.Label")
    data class Label(
        @SerializedName("color") @SerialName("color") val color: String? = null,
        @SerializedName("title") @SerialName("title") val title: String? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeString accepts null and readString gives null back, so the nullable strings
            // need no presence flag; the order color, title must match createFromParcel.
            dest.writeString(color)
            dest.writeString(title)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Label> {

                // Reads the two strings positionally in the written order, color then title, into
                // the constructor.
                override fun createFromParcel(`in`: Parcel) = Label(
                    `in`.readString(),
                    `in`.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<Label>(size)
            }
        }
    }

    @Serializable
    @SerialName("com.prirevel.app.parent.model.children.LiveChildrenItem.Subject")
    data class Subject(
        @SerializedName("color_1") @SerialName("color_1") val color1: String? = null,
        @SerializedName("color_2") @SerialName("color_2") val color2: String? = null,
        @SerializedName("name") @SerialName("name") val name: String? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The three strings are written as color1, color2, name, and the CREATOR below reads
            // them back in that same order.
            dest.writeString(color1)
            dest.writeString(color2)
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Subject> {

                override fun createFromParcel(`in`: Parcel) = Subject(
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<Subject>(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeString(dateString)
        // The nullable Boolean takes one or two ints: null writes only 0, true writes 1 then 1,
        // false writes 1 then 0.
        if (isAcademic == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAcademic) 1 else 0)
        }
        dest.writeString(className)
        // The flag comes first so the reader knows whether Label's two strings follow; Subject
        // below follows the same pattern with three strings.
        if (label == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            label.writeToParcel(dest, flags)
        }
        if (subject == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subject.writeToParcel(dest, flags)
        }
        dest.writeString(topic)
        dest.writeString(tutorImage)
        dest.writeString(tutorName)
        // isLiveNow is non-null, so it is a single int with no presence flag.
        dest.writeInt(if (isLiveNow) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveChildrenItem> {

            // Constructor arguments are positional and must follow the write sequence exactly; one
            // misplaced read shifts every later value.
            override fun createFromParcel(`in`: Parcel) = LiveChildrenItem(
                `in`.readString(),
                `in`.readString(),
                `in`.readInt().let { if (it == 0) null else `in`.readInt() != 0 },
                `in`.readString(),
                `in`.readInt()
                    .let { if (it == 0) null else Label.CREATOR.createFromParcel(`in`) },
                `in`.readInt()
                    .let { if (it == 0) null else Subject.CREATOR.createFromParcel(`in`) },
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt().let { it != 0 }
            )

            // Supplies a null-filled array of the requested size for unmarshalling arrays of
            // items.
            override fun newArray(size: Int) = arrayOfNulls<LiveChildrenItem>(size)
        }
    }

    // Subject name for academic classes, otherwise the class name, followed by the tutor
    val caption: String
        get() = "${if (this.isAcademic == true) this.subject?.name else this.className} by ${this.tutorName}"
}
