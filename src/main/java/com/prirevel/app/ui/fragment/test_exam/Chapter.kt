/*
 * Passes a chapter of exam items through Android Parcels. Chapter writes an id presence flag, its
 * name, an item count and then each ExamItem in turn, and each ExamItem writes its own fields
 * followed by a counted run of Badges. Every createFromParcel reads fields in exactly the order
 * its writeToParcel wrote them, so the two sides of each class must change together or later
 * fields are read from the wrong position.
 */
package com.prirevel.app.ui.fragment.test_exam

import android.os.Parcel
import android.os.Parcelable

class Chapter(
    val chapterId: Int?,
    val chapterName: String?,
    val data: List<ExamItem>
) : Parcelable {

    class Badge(
        val color: Int,
        val text: String,
        val textColor: Int
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(color)
            dest.writeString(text)
            dest.writeInt(textColor)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Badge> {
            override fun createFromParcel(source: Parcel): Badge {
                return Badge(
                    color = source.readInt(),
                    text = source.readString()!!,
                    textColor = source.readInt()
                )
            }

            override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)
        }
    }

    class ExamItem(
        val title: String,
        val slug: String,
        val type: ItemType,
        val isDone: Boolean = false,
        val badges: List<Badge> = emptyList(),
        val iconUrl: String? = null,
        val date: String? = null
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(slug)
            // The enum is written by its name.
            dest.writeString(type.name)
            // Writing Boolean as Int (1 for true, 0 for false).
            dest.writeInt(if (isDone) 1 else 0)
            // Write the size of the badges list first.
            dest.writeInt(badges.size)
            // Then write each item in the list.
            for (badge in badges) {
                // Badges are written inline with no marker of their own, so the reader must call
                // Badge.CREATOR at this same position, exactly once per counted badge.
                badge.writeToParcel(dest, flags)
            }
            dest.writeString(iconUrl)
            dest.writeString(date)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ExamItem> {
            override fun createFromParcel(source: Parcel): ExamItem {
                val title = source.readString()!!
                val slug = source.readString()!!
                // valueOf throws if the name matches no constant, so renaming an ItemType constant
                // breaks reading parcels written under the old name.
                val type = ItemType.valueOf(source.readString()!!)
                // Any nonzero value reads as true, but the writer only emits 0 or 1.
                val isDone = source.readInt() != 0

                val badgeCount = source.readInt()
                // The count read just before fixes how many Badges follow: a count of 3 means
                // three Badge reads before iconUrl.
                val badges = ArrayList<Badge>(badgeCount)
                repeat(badgeCount) {
                    badges.add(Badge.CREATOR.createFromParcel(source))
                }

                // iconUrl and date may be null, and the nullable string write and read carry null
                // through unchanged.
                val iconUrl = source.readString()
                val date = source.readString()

                return ExamItem(title, slug, type, isDone, badges, iconUrl, date)
            }

            override fun newArray(size: Int): Array<ExamItem?> = arrayOfNulls(size)
        }
    }

    enum class ItemType {
        QUIZ,
        FLASHCARD,
        ACTIVE_RECALL
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the optional chapter id.
        if (chapterId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(chapterId)
        }
        dest.writeString(chapterName)
        dest.writeInt(data.size)
        data.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Chapter> {
        override fun createFromParcel(source: Parcel): Chapter {
            // The flag is read first, and a second int is read only when the flag is nonzero. For
            // example, id 42 is written as 1 then 42 and reads back as 42, while null is written
            // as a single 0 and consumes one int.
            val chapterId = if (source.readInt() == 0) null else source.readInt()
            val chapterName = source.readString()
            val dataSize = source.readInt()
            val data = ArrayList<ExamItem>(dataSize)
            repeat(dataSize) {
                // Items are read back in the same order forEach wrote them, so list order survives
                // the round trip.
                data.add(ExamItem.CREATOR.createFromParcel(source))
            }
            return Chapter(chapterId, chapterName, data)
        }

        override fun newArray(size: Int): Array<Chapter?> = arrayOfNulls(size)
    }
}
