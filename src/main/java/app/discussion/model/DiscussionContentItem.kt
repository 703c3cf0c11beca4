/*
 * Carries one discussion entry's four strings through an Android Parcel. writeToParcel writes them
 * in field order, and ContentItemCreator reads them back in that same order, so the two sides must
 * stay in step.
 */
package app.discussion.model

import android.os.Parcel
import android.os.Parcelable

data class DiscussionContentItem(
    val profileImage: String,
    val name: String,
    val time: String,
    val content: String,
) : Parcelable {

    class ContentItemCreator : Parcelable.Creator<DiscussionContentItem> {
        /**
         * The reads must follow the order used in writeToParcel, because reordering either side
         * silently swaps field values.
         */
        override fun createFromParcel(parcel: Parcel): DiscussionContentItem {
            return DiscussionContentItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DiscussionContentItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(profileImage);
        dest.writeString(name);
        dest.writeString(time);
        dest.writeString(content);
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the name Android looks up when it
         * recreates a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DiscussionContentItem> = ContentItemCreator()
    }
}
