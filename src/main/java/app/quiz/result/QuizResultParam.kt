/*
 * Makes the quiz result arguments parcelable by hand, so writeToParcel and the CREATOR must handle
 * fields in the same order: badge, closeCta, nextAction, then the item count and each item.
 */
package app.quiz.result

import android.os.Parcel
import android.os.Parcelable
import com.prirevel.app.model.badge.BadgeModel

class QuizResultParam(
    val badge: BadgeModel?,
    val closeCta: String,
    val nextAction: NextAction?,
    val items: List<ResultItem>,
) :
    Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable nested objects are prefixed by a flag, 0 for null and 1 for present, and a
        // present object is written inline, so the reader calls its CREATOR directly instead of
        // readParcelable.
        if (badge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            badge.writeToParcel(dest, flags)
        }
        dest.writeString(closeCta)
        if (nextAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nextAction.writeToParcel(dest, flags)
        }
        dest.writeInt(items.size)
        // writeParcelable also records each item's class name, which lets the reader rebuild the
        // right ResultItem subclass; two items write the count 2 and then two named entries.
        items.forEach { dest.writeParcelable(it, flags) }
    }

    override fun describeContents() = 0

    class NextAction(val cta: String, val slug: String, val quizType: String?) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(cta)
            dest.writeString(slug)
            dest.writeString(quizType)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NextAction> {
                // Reads the three strings in write order; cta and slug are non-null, so a null
                // there throws through !!, while quizType stays nullable.
                override fun createFromParcel(source: Parcel) =
                    NextAction(source.readString()!!, source.readString()!!, source.readString())

                override fun newArray(size: Int) = arrayOfNulls<NextAction>(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuizResultParam> {
            override fun createFromParcel(source: Parcel) = QuizResultParam(
                badge = if (source.readInt() == 0) null else BadgeModel.CREATOR.createFromParcel(
                    source
                ),
                closeCta = source.readString()!!,
                nextAction = if (source.readInt() == 0) null else NextAction.CREATOR.createFromParcel(
                    source
                ),
                items = source.readInt().let { size ->
                    ArrayList<ResultItem>(size).apply {
                        repeat(size) { add(source.readParcelable(QuizResultParam::class.java.classLoader)!!) }
                    }
                },
            )

            override fun newArray(size: Int) = arrayOfNulls<QuizResultParam>(size)
        }
    }
}
