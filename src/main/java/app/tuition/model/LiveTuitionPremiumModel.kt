/*
 * Plain value holder for one tuition entry; only day and time may be null.
 */
package app.tuition.model

data class LiveTuitionPremiumModel(
    val id: Int,
    val teacherName: String,
    val teacherImageUrl: String,
    val dayTuition: String?,
    val timeTuition: String?,
    val className: String,
    val subjectIcon: String
)
