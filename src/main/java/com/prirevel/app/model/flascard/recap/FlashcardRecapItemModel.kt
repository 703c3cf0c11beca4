/*
 * Holds one recap item (an id, a flashcard face and its answers, each flagged correct or not) for
 * kotlinx serialization and Android Parcel transfer. The outer class and nested Answer each pair
 * writeToParcel with a Creator that must read the same fields in the same order. The outer Creator
 * calls Answer's Creator once per stored answer.
 */
package com.prirevel.app.model.flascard.recap

import android.os.Parcel
import android.os.Parcelable
import com.prirevel.app.model.flascard.FlashCardModel
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
class FlashcardRecapItemModel(
    val id: Int,
    val content: FlashCardModel.Face,
    val answers: List<Answer>
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, face, answer count, then each answer in list order; Creator.createFromParcel
     * reads them back in exactly this sequence, so any change here must be mirrored there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        content.writeToParcel(dest, flags)
        // The count tells the reader how many answers follow; an empty list writes 0 and nothing
        // after it.
        dest.writeInt(answers.size)
        answers.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlashcardRecapItemModel> = Creator()
    }

    class Creator : Parcelable.Creator<FlashcardRecapItemModel> {
        override fun createFromParcel(parcel: Parcel): FlashcardRecapItemModel {
            val id = parcel.readInt()

            val faces = parcelableCreator<FlashCardModel.Face>().createFromParcel(parcel)
            val ans_size = parcel.readInt()

            val answers = ArrayList<Answer>(ans_size)

            repeat(ans_size) {
                answers.add(Answer.CREATOR.createFromParcel(parcel))
            }

            return FlashcardRecapItemModel(id,faces,answers)
        }

        override fun newArray(size: Int): Array<FlashcardRecapItemModel?> {
            return arrayOfNulls(size)
        }
    }

    @Serializable
    class Answer(val correct: Boolean, val content: FlashCardModel.Face) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Stored as 1 or 0; the reader turns any nonzero value into true.
            dest.writeInt(if (correct) 1 else 0)
            content.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Answer> = Creator()
        }

        class Creator : Parcelable.Creator<Answer> {
            override fun createFromParcel(parcel: Parcel): Answer {
                val correct = parcel.readInt()
                val content = parcelableCreator<FlashCardModel.Face>().createFromParcel(parcel)

                return Answer(correct != 0, content)
            }

            override fun newArray(size: Int): Array<Answer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
