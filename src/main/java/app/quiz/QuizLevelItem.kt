/*
 * A quiz level entry whose flags are all derived from its status and progress.
 */
package app.quiz

data class QuizLevelItem(
    val slug: String,
    val title: String,
    val progress: Int,
    val status: ItemStatus,
) : QuizLevel {
    enum class ItemStatus { DONE, LOCKED, STARTABLE, SKIPPABLE, UNSKIPPABLE }

    val isBlocked: Boolean
        get() = status == ItemStatus.SKIPPABLE ||
                status == ItemStatus.LOCKED ||
                status == ItemStatus.UNSKIPPABLE

    val isStartable: Boolean get() = status == ItemStatus.STARTABLE
    /**
     * Progress alone can make it complete, so a LOCKED item at 100 counts as both blocked and
     * complete.
     */
    val isComplete: Boolean  get() = status == ItemStatus.DONE || progress == 100
    val isInProgress: Boolean get() = progress != 0 && progress != 100
}
