package quizdialog

import android.content.Context
import app.confirm.ConfirmDialogFragment
import app.confirm.ConfirmParams
import com.prirevel.app.R

/**
 * The quiz screen's confirmation dialogs, built on [ConfirmDialogFragment]: submitting the
 * answers, and starting a timed quiz.
 */
object QuizDialogs {

    /** Asks before the answers are submitted; [onSubmit] runs on the primary button. */
    fun createSubmitDialog(
        context: Context,
        onSubmit: (ConfirmDialogFragment) -> Unit
    ): ConfirmDialogFragment =
        ConfirmDialogFragment.newInstance(
            ConfirmParams(
                title = context.getString(R.string.takequiz_submit_title),
                content = context.getString(R.string.takequiz_submit_text),
                primaryActionText = context.getString(R.string.takequiz_submit_yes),
                secondaryActionText = context.getString(R.string.takequiz_submit_no)
            )
        ).apply {
            setPrimaryClickListener(onSubmit)
            setSecondaryClickListener { it.dismiss() }
        }

    /** Tells the duration of a timed quiz before it starts; [onStart] or [onCancel] close it. */
    fun createTimedQuizDialog(
        context: Context,
        durationMinutes: Int,
        onStart: (ConfirmDialogFragment) -> Unit,
        onCancel: (ConfirmDialogFragment) -> Unit
    ): ConfirmDialogFragment =
        ConfirmDialogFragment.newInstance(
            ConfirmParams(
                title = context.getString(R.string.takequiz_timed_title),
                content = context.getString(R.string.takequiz_timed_text, durationMinutes),
                primaryActionText = context.getString(R.string.takequiz_timed_start),
                secondaryActionText = context.getString(R.string.takequiz_timed_cancel)
            )
        ).apply {
            setPrimaryClickListener(onStart)
            setSecondaryClickListener(onCancel)
        }
}
