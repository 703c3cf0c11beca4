/*
 * Models one quiz question and converts it to and from an Android Parcel. The primary
 * constructor's defaults describe an empty text question with id -1. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so the two must always change together.
 * Question content and answer form are sealed interfaces whose subtypes go through
 * writeParcelable, which records the concrete class so that readParcelable can find its CREATOR.
 * Nullable object fields are preceded by a 0/1 presence int.
 */
package app.quiz.model2

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.flashcard.FlashCardData
import com.prirevel.app.model.TakeExam
import com.prirevel.app.model.quiz.resource.RelatedResourceModel

class QuizQuestion(
    val id: Int = -1,
    val question: QuestionContent = QuestionContent.TextContent(
        content = LocalizedText(l1 = "")
    ),
    val explanation: LocalizedText? = null,
    val relatedResource: RelatedResourceModel? = null,
    val answersForm: AnswerForm = AnswerForm.NoAnswerForm,
    val difficulty: Difficulty? = null,
    var totalDiscussion:Int?=0,
) : Parcelable {

    /**
     * Each nullable field first reads a presence int, and 0 means null with no body to skip. For
     * example, an absent explanation is a single 0, while a present one is 1 followed by the
     * LocalizedText fields. The !! on the two readParcelable calls throws if a null was read
     * there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable<QuestionContent>(QuizQuestion::class.java.classLoader)!!,
        parcel.readInt().takeIf { it != 0 }
            ?.let { LocalizedText.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }
            ?.let { RelatedResourceModel.CREATOR.createFromParcel(parcel) },
        parcel.readParcelable<AnswerForm>(QuizQuestion::class.java.classLoader)!!,
        parcel.readInt().takeIf { it != 0 }
            ?.let { Difficulty.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    ) {
    }

    /**
     * Subtypes write only their inner content, and the type tag comes from the caller's
     * writeParcelable. Calling writeToParcel on a subtype directly leaves no record of which
     * subtype it was.
     */
    sealed interface QuestionContent : Parcelable {
        class ResourceContent(
            val content: FlashCardData.FaceData,
        ) : QuestionContent {
            /**
             * parcelableCreator picks FaceData's CREATOR from the reified type, so the parcel must
             * hold a bare FaceData body here, with no class-name prefix.
             */
            constructor(parcel: Parcel) : this(
                parcelableCreator<FlashCardData.FaceData>().createFromParcel(parcel),
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                content.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            class ResourceContentCreator : Parcelable.Creator<ResourceContent> {
                override fun createFromParcel(parcel: Parcel): ResourceContent {
                    return ResourceContent(parcel)
                }

                override fun newArray(size: Int): Array<ResourceContent?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ResourceContent> = ResourceContentCreator()
            }
        }

        class TextContent(
            val content: LocalizedText,
        ) : QuestionContent {
            /**
             * Same layout as ResourceContent: the body is a bare LocalizedText read through its
             * own CREATOR.
             */
            constructor(parcel: Parcel) : this(
                LocalizedText.CREATOR.createFromParcel(parcel),
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                content.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            class TextContentCreator : Parcelable.Creator<TextContent> {
                override fun createFromParcel(parcel: Parcel): TextContent {
                    return TextContent(parcel)
                }

                override fun newArray(size: Int): Array<TextContent?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TextContent> = TextContentCreator()
            }
        }
    }

    sealed interface AnswerForm : Parcelable {

        /**
         * A stateless singleton, so every read returns the same instance.
         */
        object NoAnswerForm : AnswerForm {
            override fun describeContents(): Int {
                return 0
            }

            // The object has no state; a single marker int is written instead
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
            class NoAnswerFormCreator : Parcelable.Creator<NoAnswerForm> {
                override fun createFromParcel(parcel: Parcel): NoAnswerForm {
                    // Consumes the marker int so that the read position matches the write side;
                    // skipping it would shift every later field.
                    parcel.readInt()
                    return NoAnswerForm
                }

                override fun newArray(size: Int): Array<NoAnswerForm?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<NoAnswerForm> = NoAnswerFormCreator()
        }

        /**
         * The body is just the TakeExam fields. ExamForm and ExamResultForm share this layout and
         * are told apart only by the class name that writeParcelable records.
         */
        class ExamForm(
            val exam: TakeExam,
        ) : AnswerForm {
            constructor(parcel: Parcel) : this(
                parcelableCreator<TakeExam>().createFromParcel(parcel),
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                exam.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            class ExamFormCreator : Parcelable.Creator<ExamForm> {
                override fun createFromParcel(parcel: Parcel): ExamForm {
                    return ExamForm(parcel)
                }

                override fun newArray(size: Int): Array<ExamForm?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ExamForm> = ExamFormCreator()
            }
        }

        class ChoiceForm(
            val contents: List<QuestionContent>,
            val correctAnswerId: Int?,
        ) : AnswerForm {
            /**
             * Reads a count, then that many contents, each prefixed by its class name; a count of
             * 0 yields an empty list. The answer id then follows the presence-int pattern.
             */
            constructor(parcel: Parcel) : this(
                List(parcel.readInt()) {
                    parcel.readParcelable<QuestionContent>(ChoiceForm::class.java.classLoader)!!
                },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() })

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(contents.size)
                for (content in contents) {
                    parcel.writeParcelable(content, flags)
                }
                // The argument is evaluated before the outer write. With id 3, the let writes 1
                // and returns 3, giving the ints 1,3; with null only 0 is written, which matches
                // the reader's takeIf check.
                parcel.writeInt(correctAnswerId?.let {
                    parcel.writeInt(1)
                    it
                } ?: 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            class ChoiceFormCreator : Parcelable.Creator<ChoiceForm> {
                override fun createFromParcel(parcel: Parcel): ChoiceForm {
                    return ChoiceForm(parcel)
                }

                override fun newArray(size: Int): Array<ChoiceForm?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ChoiceForm> = ChoiceFormCreator()
            }
        }

        class ExamResultForm(
            val exam: TakeExam,
        ) : AnswerForm {
            constructor(parcel: Parcel) : this(
                parcelableCreator<TakeExam>().createFromParcel(parcel),
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                exam.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            class ExamResultFormCreator : Parcelable.Creator<ExamResultForm> {
                override fun createFromParcel(parcel: Parcel): ExamResultForm {
                    return ExamResultForm(parcel)
                }

                override fun newArray(size: Int): Array<ExamResultForm?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ExamResultForm> = ExamResultFormCreator()
            }
        }
    }

    /**
     * All three fields are nullable strings, and writeString and readString carry null through, so
     * no presence flag is needed.
     */
    class Difficulty(
        val caption: String? = null,
        val color: String? = null,
        private val level: String? = null,
    ) : Parcelable {

        /**
         * The order caption, color, level must match writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(caption)
            parcel.writeString(color)
            parcel.writeString(level)
        }

        override fun describeContents(): Int {
            return 0
        }

        class DifficultyCreator : Parcelable.Creator<Difficulty> {
            override fun createFromParcel(parcel: Parcel): Difficulty {
                return Difficulty(parcel)
            }

            override fun newArray(size: Int): Array<Difficulty?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Difficulty> = DifficultyCreator()
        }
    }

    /**
     * question and answersForm use writeParcelable so that the concrete subtype's class name comes
     * before its body.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeParcelable(question, flags)
        if (explanation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            explanation.writeToParcel(parcel, flags)
        }
        if (relatedResource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            relatedResource.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(answersForm, flags)
        if (difficulty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            difficulty.writeToParcel(parcel, flags)
        }
        // Uses the same 1-then-value or lone-0 encoding as ChoiceForm, and the !! runs only in the
        // non-null branch.
        parcel.writeInt(totalDiscussion?.let { _ ->
            parcel.writeInt(1)
            totalDiscussion!!
        } ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class QuizQuestionCreator : Parcelable.Creator<QuizQuestion> {
        override fun createFromParcel(parcel: Parcel): QuizQuestion {
            return QuizQuestion(parcel)
        }

        override fun newArray(size: Int): Array<QuizQuestion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuizQuestion> = QuizQuestionCreator()
    }
}
