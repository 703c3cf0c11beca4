package assignments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial names match the snake_case keys of the API
@Serializable
@SerialName("org.prirevel.assignment.api.datamodel.Assignment")
data class Assignment (
    val id: Int?,
    val title: String?,
    val slug: String?,
    @SerialName("quiz_id")
    val quizId: Int?,
    @SerialName("due_date")
    val dueDate: String?,
    @SerialName("total_submission")
    val totalSubmission: Int?,
    val status: Int?,
    val visibility: Int?,
    val description: String?,
    @SerialName("teacher_name")
    val teacherName: String?,
    @SerialName("subject_color_1")
    val subjectColor1: String?,
    @SerialName("subject_color_2")
    val subjectColor2: String?,
    @SerialName("subject_image")
    val subjectImage: String?,
    val url: String?
)
