/*
 * Groups six boolean quiz flags and three text labels; every field is required, with no default.
 */
package app.quiz.model2

class QuizSettings(
    val isBookmarkEnabled: Boolean,
    val isShowConfirmationOnSubmit: Boolean,
    val isAllowSwipeToNextPage: Boolean,
    val isAllowNotAnswering: Boolean,
    val showReportQuestion: Boolean,
    val unsubmittedCTAText: String,
    val submittedCTAText: String,
    val finalSubmitCTAText: String,
    val showDiscussion: Boolean,
)
