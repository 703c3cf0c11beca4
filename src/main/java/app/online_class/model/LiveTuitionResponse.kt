/*
 * Models one live tuition class record from JSON: student counts, schedule strings, links and a
 * nested button. Each property has a kotlinx.serialization name and a Gson name set to the same
 * snake_case key, so either library maps the same payload onto this class. Every scalar field is
 * nullable and defaults to null, so a key missing from the payload decodes to null.
 */
package app.online_class.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor for this class on the JVM. Dates and times such as start_date, start_time and
 * joined_at stay raw strings, with no parsing here. topic_id and chapter_id are typed as strings,
 * while the other ids are integers.
 */
@Serializable
data class LiveTuitionResponse(
    @SerialName("subject_id") @SerializedName("subject_id") val subjectId: Int? = null,
    @SerialName("paid_student") @SerializedName("paid_student") val paidStudent: Int? = null,
    @SerialName("tutor_id") @SerializedName("tutor_id") val tutorId: Int? = null,
    @SerialName("recording_url") @SerializedName("recording_url") val recordingUrl: String? = null,
    @SerialName("maximum_student") @SerializedName("maximum_student") val maximumStudent: Int? = null,
    @SerialName("class_id") @SerializedName("class_id") val classId: Int? = null,
    @SerialName("teaching_language") @SerializedName("teaching_language") val teachingLanguage: String? = null,
    @SerialName("description") @SerializedName("description") val description: String? = null,
    @SerialName("created_at") @SerializedName("created_at") val createdAt: String? = null,
    @SerialName("type") @SerializedName("type") val type: String? = null,
    @SerialName("duration") @SerializedName("duration") val duration: Int? = null,
    @SerialName("updated_at") @SerializedName("updated_at") val updatedAt: String? = null,
    @SerialName("live_url") @SerializedName("live_url") val liveUrl: String? = null,
    @SerialName("payment") @SerializedName("payment") val payment: String? = null,
    @SerialName("id") @SerializedName("id") val id: Int? = null,
    @SerialName("topic_id") @SerializedName("topic_id") val topicId: String? = null,
    @SerialName("credit") @SerializedName("credit") val credit: Int? = null,
    @SerialName("slug") @SerializedName("slug") val slug: String? = null,
    @SerialName("start_date") @SerializedName("start_date") val startDate: String? = null,
    @SerialName("online_class_password") @SerializedName("online_class_password") val onlineClassPassword: String? = null,
    @SerialName("registered_student") @SerializedName("registered_student") val registeredStudent: Int? = null,
    @SerialName("attended_student") @SerializedName("attended_student") val attendedStudent: Int? = null,
    @SerialName("year_id") @SerializedName("year_id") val yearId: Int? = null,
    @SerialName("online_class_redirect") @SerializedName("online_class_redirect") val onlineClassRedirect: Int? = null,
    @SerialName("joined_at") @SerializedName("joined_at") val joinedAt: String? = null,
    @SerialName("start_time") @SerializedName("start_time") val startTime: String? = null,
    @SerialName("syllabus_language") @SerializedName("syllabus_language") val syllabusLanguage: String? = null,
    @SerialName("topic") @SerializedName("topic") val topic: String? = null,
    @SerialName("chapter_id") @SerializedName("chapter_id") val chapterId: String? = null,
    @SerialName("button") @SerializedName("button") val button: Button = Button()
) {
    // This is the only non-nullable field type. When the button key is absent, it defaults to a
    // Button whose text and action are both null, so callers read button.text without a null check
    // on button itself.
    @Serializable
    data class Button(
        @SerialName("text") @SerializedName("text") val text: String? = null,
        @SerialName("action") @SerializedName("action") val action: String? = null
    )
}
