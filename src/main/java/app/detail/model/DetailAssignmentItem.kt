/*
 * Holds one assignment entry as a DetailItem; only the due date may be null.
 */
package app.detail.model

data class DetailAssignmentItem (
    val title : String,
    val dueDate: String?,
    val assignmentStatus: String,
    val quizSlug :String,
) : DetailItem
