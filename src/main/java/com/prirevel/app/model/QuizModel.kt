/*
 * Holds one quiz's metadata as read from a JSON API and carries it between Android components as a
 * Parcelable. The Gson `@SerializedName` annotations and the kotlinx.serialization
 * `@Serializable`/`@SerialName` annotations map the same JSON keys, so either library can build
 * the model. Nested types add the quiz category, the user's answer record, the syllabus subject
 * and year, and the linked question-bank entries. `writeToParcel` writes every field in
 * constructor order, and `CREATOR` reads them back positionally in that same order, so the two
 * must always change together.
 */
package com.prirevel.app.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.date.LenientDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class QuizModel(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("title_l2")
    @SerialName("title_l2")
    var titleL2: String? = "",
    @SerializedName("title_l3")
    @SerialName("title_l3")
    var titleL3: String? = "",
    @SerializedName("slug")
    var slug: String = "",
    @SerializedName("duration")
    var duration: Int? = 0,
    @SerializedName("category_id")
    @SerialName("category_id")
    var categoryId: Int? = 0,
    @SerializedName("syllabus_id")
    @SerialName("syllabus_id")
    var syllabusId: Int? = 0,
    @SerializedName("subject_id")
    @SerialName("subject_id")
    var subjectId: Int? = 0,
    @SerializedName("year_id")
    @SerialName("year_id")
    var yearId: Int? = 0,
    @SerializedName("is_paid")
    @SerialName("is_paid")
    var isPaid: Int? = 0,
    @SerializedName("cost")
    var cost: String = "",
    @SerializedName("validity")
    var validity: Int? = 0,
    @SerializedName("tags")
    var tags: String = "",
    @SerializedName("publish_results_immediately")
    @SerialName("publish_results_immediately")
    var publishResultsImmediately: Int? = 0,
    @SerializedName("description")
    var description: String = "",
    @SerializedName("total_questions")
    @SerialName("total_questions")
    var totalQuestions: Int? = 0,
    @SerializedName("has_language")
    @SerialName("has_language")
    var hasLanguage: Int? = 0,
    @SerializedName("language_name")
    @SerialName("language_name")
    var languageName: String = "",
    @SerializedName("syllabus_subject")
    @SerialName("syllabus_subject")
    var syllabusSubject: SyllabusSubject = SyllabusSubject(),
    @SerializedName("syllabus_year")
    @SerialName("syllabus_year")
    var syllabusYear: SyllabusYear? = null,
    @SerializedName("questionbank_quizzes")
    @SerialName("questionbank_quizzes")
    var questionbankQuizzes: List<QuestionbankQuiz> = ArrayList(),
    @SerializedName("has_answered")
    @SerialName("has_answered")
    var hasAnswered: QuizModel.QuizAnswer? = null,
    @SerializedName("image")
    var image: String = "",

    @SerializedName("start_date")
    @SerialName("start_date")
    var startDate: String = "",
    @SerializedName("end_date")
    @SerialName("end_date")
    var endDate: String = "",
    @SerializedName("exam_type")
    @SerialName("exam_type")
    var examType: String = "",
    @SerializedName("result_date")
    @Serializable(with = LenientDateSerializer::class)
    @SerialName("result_date")
    val resultDate: Date? = null,
    @SerializedName("quiz_category")
    @SerialName("quiz_category")
    val quizCategory: QuizModel.QuizCategory? = null
) : Parcelable {

    // Wraps only the category slug, which is what decides the quiz's kind.
    @Serializable
    class QuizCategory(
        @SerializedName("slug")
        val slug: String = ""
    ): Parcelable {

        /**
         * The comparison is exact and case-sensitive, so a slug of "Exam" yields false.
         */
        val isExam get() = slug == EXAM_SLUG

        override fun describeContents() = 0
        /**
         * Writes one string and nothing else; `createFromParcel` below must read exactly one
         * string.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(slug)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<QuizCategory> {
                override fun createFromParcel(parcel: Parcel): QuizCategory {
                    // The `!!` holds for parcels written by this class, because `slug` is non-null
                    // and is always written.
                    return QuizCategory(parcel.readString()!!)
                }
                override fun newArray(size: Int): Array<QuizCategory?> {
                    return arrayOfNulls(size)
                }
            }
            const val EXAM_SLUG = "exam"
            const val TOPICAL_TEST_SLUG = "topical-test"
        }
    }

    // Holds the four answer fields as raw nullable strings; nothing in this class parses their
    // contents.
    @Serializable
    class QuizAnswer(
        @SerializedName("correct_answer_questions")
        @SerialName("correct_answer_questions")
        var correctAnswerQuestions: String? = null,
        @SerializedName("wrong_answer_questions")
        @SerialName("wrong_answer_questions")
        var wrongAnswerQuestions: String? = null,
        @SerializedName("not_answered_questions")
        @SerialName("not_answered_questions")
        var notAnsweredQuestions: String? = null,
        @SerializedName("answers")
        var answers: String? = null
    ): Parcelable {
        override fun describeContents() = 0
        /**
         * `writeString` accepts null, so a null field comes back as null when read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(correctAnswerQuestions)
            writeString(wrongAnswerQuestions)
            writeString(notAnsweredQuestions)
            writeString(answers)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<QuizAnswer> {
                override fun createFromParcel(parcel: Parcel): QuizAnswer {
                    // Four reads in the same order as the four writes, without `!!`, because every
                    // field may be null.
                    return QuizAnswer(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<QuizAnswer?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents() = 0
    // The order of writes here is the parcel format. Each write must line up with the argument at
    // the same position in `CREATOR.createFromParcel`, or every later read picks up the wrong
    // value.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(title)
        // `titleL2` and `titleL3` are nullable; `writeString` stores null, and the reader leaves
        // these two without `!!`.
        writeString(titleL2)
        writeString(titleL3)
        writeString(slug)
        // A nullable Int is written as a flag followed by an optional value. For example,
        // `duration = 45` writes 1 then 45, while null writes only 0, so the reader must check the
        // flag before reading a value.
        if (duration == null) writeInt(0) else {
            writeInt(1); writeInt(duration!!)
        }
        if (categoryId == null) writeInt(0) else {
            writeInt(1); writeInt(categoryId!!)
        }
        if (syllabusId == null) writeInt(0) else {
            writeInt(1); writeInt(syllabusId!!)
        }
        if (subjectId == null) writeInt(0) else {
            writeInt(1); writeInt(subjectId!!)
        }
        if (yearId == null) writeInt(0) else {
            writeInt(1); writeInt(yearId!!)
        }
        if (isPaid == null) writeInt(0) else {
            writeInt(1); writeInt(isPaid!!)
        }
        writeString(cost)
        if (validity == null) writeInt(0) else {
            writeInt(1); writeInt(validity!!)
        }
        writeString(tags)
        if (publishResultsImmediately == null) writeInt(0) else {
            writeInt(1); writeInt(publishResultsImmediately!!)
        }
        writeString(description)
        if (totalQuestions == null) writeInt(0) else {
            writeInt(1); writeInt(totalQuestions!!)
        }
        if (hasLanguage == null) writeInt(0) else {
            writeInt(1); writeInt(hasLanguage!!)
        }
        writeString(languageName)

        // `syllabusSubject` is non-null, so it is written with no presence flag; the reader calls
        // its creator unconditionally.
        syllabusSubject.writeToParcel(dest, flags)
        // The reader checks this flag before calling `SyllabusYear.CREATOR`.
        if (syllabusYear == null) writeInt(0) else {
            writeInt(1); syllabusYear!!.writeToParcel(dest, flags)
        }
        // The element count comes first so the reader knows how many entries follow. An empty list
        // writes only 0.
        writeInt(questionbankQuizzes.size)
        questionbankQuizzes.forEach { it.writeToParcel(dest, flags) }

        // The answer record uses the same 0/1 presence flag, followed by `QuizAnswer`'s four
        // strings.
        if (hasAnswered == null) writeInt(0) else {
            writeInt(1)
            hasAnswered!!.writeToParcel(dest, flags)
        }
        writeString(image)
        writeString(startDate)
        writeString(endDate)
        writeString(examType)
        // The `Date` is stored through Java serialization. `writeSerializable` allows null, and
        // the reader casts the result back to `Date?`.
        writeSerializable(resultDate)
        if (quizCategory == null) writeInt(0) else {
            writeInt(1)
            // No `!!` is needed here, because `quizCategory` is a `val` and the null check
            // smart-casts it.
            quizCategory.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuizModel> {
            // Kotlin evaluates arguments left to right, which keeps the reads in the same sequence
            // as the writes. In each `if (parcel.readInt() == 0)` pair, the first `readInt`
            // consumes the flag, and the value is read only when the flag is nonzero. The `!!`
            // reads correspond to non-null String fields that the writer always writes.
            override fun createFromParcel(parcel: Parcel): QuizModel {
                return QuizModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                    parcelableCreator<SyllabusSubject>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else SyllabusYear.CREATOR.createFromParcel(
                        parcel
                    ),
                    (0 until parcel.readInt()).map {
                        // The loop runs once per count read just before it, and each pass consumes
                        // one entry's data.
                        parcelableCreator<QuestionbankQuiz>().createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) null else QuizAnswer.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() == 0) null else QuizCategory.CREATOR.createFromParcel(parcel),
                )
            }

            // Returns an array of the requested size with every slot null, as the Parcelable
            // creator contract expects.
            override fun newArray(size: Int): Array<QuizModel?> = arrayOfNulls(size)
        }
    }
}
