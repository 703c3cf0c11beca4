/*
 * Holds everything the preview screen shows, with defaults of empty strings and lists, isPremium
 * -1 and type FREE. It is moved between components as a Parcelable. writeToParcel and
 * PreviewClassDataCreator.createFromParcel must handle the fields in exactly the same order and
 * encoding. Booleans travel as ints, classType travels as its enum name, and tutors travel as a
 * count followed by each TutorItem's own parcel form. CREATOR exposes the creator where Android
 * looks for it.
 */
package com.prirevel.app.online_class.preview_class

import android.os.Parcel
import android.os.Parcelable
import app.tutor.TutorItem

data class PreviewClassData(
    val classSlug: String = "",
    val className: String = "",
    val classImageUrl: String = "",
    val classIconUrl: String = "",
    val classDescription: String = "",
    val color1: String = "",
    val color2: String = "",
    val tutorName: String = "",
    val isPremium: Int = -1,
    val classType: ClassType = ClassType.FREE,
    val isDiscount: Boolean = false,
    val classPrice: String = "",
    val classActualPrice: String = "",
    val videoUrl: String = "",
    val classIncluded: List<String> = listOf(),
    val classLearnHtml: String = "",
    val tutors: List<TutorItem> = listOf(),
    var helpSupportUrl: String = "",
    var isHaveLiveTuition: Boolean = false,
) : Parcelable {

    /**
     * The label is display text only. The parcel stores the constant name instead.
     */
    enum class ClassType(val label: String) {
        FREE(label = "Free"),
        PAID(label = "Paid"),
        PREMIUM(label = "Premium Only");
    }

    /**
     * True when there are included items or a video URL. Tutors and other fields are not counted.
     */
    fun hasContent(): Boolean {
        return classIncluded.isNotEmpty() || videoUrl.isNotEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(classSlug)
        dest.writeString(className)
        dest.writeString(classImageUrl)
        dest.writeString(classIconUrl)
        dest.writeString(classDescription)
        dest.writeString(color1)
        dest.writeString(color2)
        dest.writeString(tutorName)
        dest.writeInt(isPremium)
        // The name is written so that createFromParcel can use valueOf on it. That call throws for
        // a name with no matching constant.
        dest.writeString(classType.name)
        dest.writeInt(if (isDiscount) 1 else 0)
        dest.writeString(classPrice)
        dest.writeString(classActualPrice)
        dest.writeString(videoUrl)
        dest.writeStringList(classIncluded)
        dest.writeString(classLearnHtml)
        // The count comes first so the reader knows how many TutorItems follow.
        dest.writeInt(tutors.size)
        tutors.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(helpSupportUrl)
        dest.writeInt(if (isHaveLiveTuition) 1 else 0)
    }

    class PreviewClassDataCreator : Parcelable.Creator<PreviewClassData> {
        override fun createFromParcel(parcel: Parcel): PreviewClassData {
            // The !! operators are safe to rely on only because every field is a non-null String,
            // so writeString never writes null for these values.
            val classSlug = parcel.readString()!!
            val className = parcel.readString()!!
            val classImageUrl = parcel.readString()!!
            val classIconUrl = parcel.readString()!!
            val classDescription = parcel.readString()!!
            val color1 = parcel.readString()!!
            val color2 = parcel.readString()!!
            val tutorName = parcel.readString()!!
            val isPremium = parcel.readInt()
            val classType = parcel.readString()!!.let { ClassType.valueOf(it) }
            val isDiscount = parcel.readInt().let { it != 0 }
            val classPrice = parcel.readString()!!
            val classActualPrice = parcel.readString()!!
            val videoUrl = parcel.readString()!!
            // This must match writeStringList above. A parcel written as null would make !! throw.
            val classIncluded = parcel.createStringArrayList()!!
            val classLearnHtml = parcel.readString()!!
            val tutorSize = parcel.readInt()
            // A count of 0 yields an empty list. Each createFromParcel call consumes exactly one
            // tutor's data, in write order.
            val tutors = (0 until tutorSize).map {
                TutorItem.CREATOR.createFromParcel(parcel)
            }
            val helpSupportUrl = parcel.readString()!!
            val isHaveLiveTuition = parcel.readInt().let { it != 0 }

            return PreviewClassData(
                classSlug, className, classImageUrl, classIconUrl, classDescription, color1,
                color2, tutorName, isPremium, classType, isDiscount,
                classPrice, classActualPrice, videoUrl, classIncluded,
                classLearnHtml, tutors, helpSupportUrl, isHaveLiveTuition
            )
        }

        override fun newArray(size: Int): Array<PreviewClassData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewClassData> = PreviewClassDataCreator()
    }
}
