/*
 * Defines the kinds of rows in a quiz result list as a sealed, parcelable type. Each subclass
 * writes its fields in a fixed order and its own CREATOR reads them back in that same order.
 * Because QuizResultParam stores items with writeParcelable, the recorded class name picks which
 * CREATOR runs, so each subclass needs its own @JvmField CREATOR.
 */
package app.quiz.result

import android.os.Parcel
import android.os.Parcelable
import badge.BadgeParam

sealed interface ResultItem: Parcelable {

    class BadgeItem(val param: BadgeParam) : ResultItem {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The badge param goes through writeParcelable, so its class name is recorded and
            // readParcelable below can find its creator.
            dest.writeParcelable(param, flags)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BadgeItem> {
                override fun createFromParcel(source: Parcel): BadgeItem? {
                    // A null badge param read back throws through !!, since BadgeItem holds a
                    // non-null one.
                    return BadgeItem(source.readParcelable(BadgeItem::class.java.classLoader)!!)
                }

                override fun newArray(size: Int) = arrayOfNulls<BadgeItem>(size)
            }
        }
    }

    /**
     * Caption, text and title rows each parcel one non-null string, and their readers throw
     * through !! if a null comes back.
     */
    class CaptionItem(val caption: String) : ResultItem {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(caption)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CaptionItem> {
                override fun createFromParcel(source: Parcel) = CaptionItem(source.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<CaptionItem>(size)
            }
        }
    }

    class StatusItem(val memoryStatus: String, val color: Int?) : ResultItem {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(memoryStatus)
            // A flag of 1 precedes a present color; a lone 0 marks a missing one
            if (color == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(color)
            }
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<StatusItem> {
                override fun createFromParcel(source: Parcel): StatusItem? {
                    return StatusItem(
                        memoryStatus = source.readString()!!,
                        color = if (source.readInt() == 0) null else source.readInt(),
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<StatusItem>(size)
            }
        }
    }

    class TextItem(val text: String) : ResultItem {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TextItem> {
                override fun createFromParcel(source: Parcel) = TextItem(source.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<TextItem>(size)
            }
        }
    }

    /**
     * Holds a list of QuizChange entries, which may be empty; an empty list writes just 0 and
     * reads back as an empty list.
     */
    class ChangesItem(val changes: List<QuizResultViewModel.QuizChange>) : ResultItem {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count comes first so the reader knows how many entries follow; two changes write
            // 2, then icon and change for each, five ints in all.
            dest.writeInt(changes.size)
            changes.forEach { it.writeToParcel(dest, flags) }
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ChangesItem> {
                override fun createFromParcel(source: Parcel) =
                    ChangesItem(
                        source.readInt().let { size ->
                            ArrayList<QuizResultViewModel.QuizChange>(size).apply {
                                // Each change is read inline through QuizChange.CREATOR, matching
                                // the inline writeToParcel calls above, not readParcelable.
                                repeat(size) { add(QuizResultViewModel.QuizChange.CREATOR.createFromParcel(source)) }
                            }
                        }
                    )

                override fun newArray(size: Int) = arrayOfNulls<ChangesItem>(size)
            }
        }
    }

    /**
     * Carries a spacing amount that is parcelled as a single int.
     */
    class SpacerItem(val spacingDp: Int) : ResultItem {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(spacingDp)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SpacerItem> {
                override fun createFromParcel(source: Parcel) = SpacerItem(source.readInt())

                override fun newArray(size: Int) = arrayOfNulls<SpacerItem>(size)
            }
        }
    }

    class TitleItem(val title: String): ResultItem {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TitleItem> {
                override fun createFromParcel(source: Parcel) = TitleItem(source.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<TitleItem>(size)
            }
        }
    }
}
