/*
 * Wraps a like-comment model together with a LikeData value that names the liked target, which is
 * either an announcement comment or a discussion question, so both can travel through Android
 * Parcels. Each class writes its fields in a fixed order, and its CREATOR reads them back in that
 * same order. The outer class stores both parts with writeParcelable, which records their concrete
 * class, so the right LikeData subtype comes back on restore.
 */
package app.discussion.reply

import android.os.Parcel
import android.os.Parcelable
import app.discussion.model.ItemDiscussionLikeCommentModel

class CommentLike(
    val likeComment: ItemDiscussionLikeCommentModel,
    val data: CommentLike.LikeData
) : Parcelable {

    sealed interface LikeData: Parcelable {
        class AnnouncementCommentData(
            val announcementId: Int,
            val commentId: Int,
            val classSlug: String
        ): LikeData, Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeInt(announcementId)
                writeInt(commentId)
                writeString(classSlug)
            }

            companion object CREATOR: Parcelable.Creator<AnnouncementCommentData> {
                override fun newArray(size: Int) = arrayOfNulls<AnnouncementCommentData>(size)

                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    // Reads follow the write order. Both ids are Int, so reading them in swapped
                    // order would silently swap the ids instead of failing. The !! throws if a
                    // null classSlug was written.
                    AnnouncementCommentData(readInt(), readInt(), readString()!!)
                }
            }
        }
        class DiscussionQuestionData(
            val questionId: String,
            val discussionId: String
        ): LikeData, Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeString(questionId)
                writeString(discussionId)
            }

            companion object CREATOR: Parcelable.Creator<DiscussionQuestionData> {
                override fun newArray(size: Int) = arrayOfNulls<DiscussionQuestionData>(size)

                override fun createFromParcel(parcel: Parcel) = with(parcel) {

                    // Read in write order: questionId before discussionId.
                    DiscussionQuestionData(readString()!!, readString()!!)
                }
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The order here, likeComment then data, must match the reads in createFromParcel.
        writeParcelable(likeComment, flags)
        writeParcelable(data, flags)
    }

    companion object CREATOR: Parcelable.Creator<CommentLike> {
        override fun newArray(size: Int) = arrayOfNulls<CommentLike>(size)

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The CommentLike class loader lets readParcelable find the concrete classes by name.
            // Either !! throws if a null was written.
            CommentLike(readParcelable<ItemDiscussionLikeCommentModel>(CommentLike::class.java.classLoader)!!, readParcelable<LikeData>(
                CommentLike::class.java.classLoader)!!)
        }
    }


}
