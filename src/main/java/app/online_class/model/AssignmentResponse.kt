/*
 * Maps one assignment record, together with its embedded quiz, between JSON and Kotlin objects for
 * either kotlinx.serialization or Gson. Each property has two annotations naming the same JSON
 * key, so both libraries read and write identical keys. Every property is nullable and defaults to
 * null, so a key that is absent from the JSON leaves that property null rather than failing the
 * decode. The nested quiz object decodes into Quiz, and the result object decodes into
 * AssignmentResult. Callers therefore null-check every property before use.
 */
package app.online_class.model

import platform.model.AssignmentResult
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * To change a JSON key, edit the SerialName and the SerializedName together; if only one is
 * edited, the two libraries read different keys. The Kotlin property names can be renamed without
 * affecting the JSON. AssignmentResult is the type of a property of this serializable class, so
 * kotlinx.serialization needs a serializer for it as well. The top-level status is an Int, while
 * Quiz.status is a String, so the two cannot be compared directly. The three timestamp fields stay
 * unparsed strings.
 */
@Serializable
data class AssignmentResponse(

    @SerialName("result") @SerializedName("result") val result: AssignmentResult? = null,
    @SerialName("quiz") @SerializedName("quiz") val quiz: Quiz? = null,
    @SerialName("total_submission") @SerializedName("total_submission") val totalSubmission: Int? = null,
    @SerialName("quiz_id") @SerializedName("quiz_id") val quizId: Int? = null,
    @SerialName("classes_id") @SerializedName("classes_id") val classesId: Int? = null,
    @SerialName("updated_at") @SerializedName("updated_at") val updatedAt: String? = null,
    @SerialName("due_date") @SerializedName("due_date") val dueDate: String? = null,
    @SerialName("created_at") @SerializedName("created_at") val createdAt: String? = null,
    @SerialName("id") @SerializedName("id") val id: Int? = null,
    @SerialName("slug") @SerializedName("slug") val slug: String? = null,
    @SerialName("status") @SerializedName("status") val status: Int? = null

) {
    /**
     * Several numeric-looking values are Strings and must be parsed before any arithmetic:
     * passPercentage, totalMarks, cost and negativeMark. For example, "40" must become 40 before
     * it can be compared with a score. Yes/no style fields such as havingNegativeMark,
     * publishResultsImmediately, isPaid, showInFront and hasLanguage are Ints rather than
     * Booleans, so callers compare them against numbers. Because every field defaults to null, a
     * sparse quiz object still decodes, with the missing fields left null.
     */
    @Serializable
    data class Quiz(

        @SerialName("title_l2") @SerializedName("title_l2") val titleL2: String? = null,
        @SerialName("having_negative_mark") @SerializedName("having_negative_mark") val havingNegativeMark: Int? = null,
        @SerialName("publish_results_immediately") @SerializedName("publish_results_immediately") val publishResultsImmediately: Int? = null,
        @SerialName("pass_percentage") @SerializedName("pass_percentage") val passPercentage: String? = null,
        @SerialName("displayPic") @SerializedName("displayPic") val displayPic: Int? = null,
        @SerialName("id") @SerializedName("id") val id: Int? = null,
        @SerialName("slug") @SerializedName("slug") val slug: String? = null,
        @SerialName("image") @SerializedName("image") val image: String? = null,
        @SerialName("level") @SerializedName("level") val level: Int? = null,
        @SerialName("created_by") @SerializedName("created_by") val createdBy: Int? = null,
        @SerialName("tags") @SerializedName("tags") val tags: String? = null,
        @SerialName("total_marks") @SerializedName("total_marks") val totalMarks: String? = null,
        @SerialName("updated_by") @SerializedName("updated_by") val updatedBy: Int? = null,
        @SerialName("record_updated_by") @SerializedName("record_updated_by") val recordUpdatedBy: Int? = null,
        @SerialName("status") @SerializedName("status") val status: String? = null,
        @SerialName("subject_id") @SerializedName("subject_id") val subjectId: Int? = null,
        @SerialName("description_l2") @SerializedName("description_l2") val descriptionL2: String? = null,
        @SerialName("reviewed_by") @SerializedName("reviewed_by") val reviewedBy: Int? = null,
        @SerialName("instructions_page_id") @SerializedName("instructions_page_id") val instructionsPageId: Int? = null,
        @SerialName("description") @SerializedName("description") val description: String? = null,
        @SerialName("created_at") @SerializedName("created_at") val createdAt: String? = null,
        @SerialName("title") @SerializedName("title") val title: String? = null,
        @SerialName("sub_level") @SerializedName("sub_level") val subLevel: Int? = null,
        @SerialName("duration") @SerializedName("duration") val duration: Int? = null,
        @SerialName("category_id") @SerializedName("category_id") val categoryId: Int? = null,
        @SerialName("total_questions") @SerializedName("total_questions") val totalQuestions: Int? = null,
        @SerialName("updated_at") @SerializedName("updated_at") val updatedAt: String? = null,
        @SerialName("has_language") @SerializedName("has_language") val hasLanguage: Int? = null,
        @SerialName("syllabus_id") @SerializedName("syllabus_id") val syllabusId: Int? = null,
        @SerialName("is_paid") @SerializedName("is_paid") val isPaid: Int? = null,
        @SerialName("show_in_front") @SerializedName("show_in_front") val showInFront: Int? = null,
        @SerialName("exam_type") @SerializedName("exam_type") val examType: String? = null,
        @SerialName("cost") @SerializedName("cost") val cost: String? = null,
        @SerialName("negative_mark") @SerializedName("negative_mark") val negativeMark: String? = null,
        @SerialName("year_id") @SerializedName("year_id") val yearId: Int? = null,
        @SerialName("section_data") @SerializedName("section_data") val sectionData: String? = null,
        @SerialName("validity") @SerializedName("validity") val validity: Int? = null,
        @SerialName("language_name") @SerializedName("language_name") val languageName: String? = null
    )
}
