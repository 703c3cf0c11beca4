package app.reminder

import android.content.Context

/**
 * What the splash, the alert worker and the notify service of com.prirevel.app ask for: the repeating
 * reminder schedule and the texts of the reminder and daily quiz notifications.
 */
object Reminders {
    private val reminderTemplates = arrayOf(
        "[NAME], forget something? Your Lumora quizzes is waiting..",
        "[NAME], we have not seen you in a while. Lumora miss you....",
        "[NAME], Lumora hope you are feeling well. All the best with your study."
    )

    private val dailyQuizMessages = arrayOf(
        "Today's daily quiz is ready. Can you get them all right?",
        "A new daily quiz is waiting for you!",
        "Keep your streak going: take today's daily quiz."
    )

    /** Schedules AlertWorker every [everyDay] days under [identifier] (see ReminderNotifier.scheduleReminder). */
    fun scheduleAlarm(everyDay: Int, identifier: Int, context: Context) {
        ReminderNotifier(context).scheduleReminder(everyDay, identifier, context)
    }

    /** The reminder text of the given day: templates rotate by day, [NAME] replaced by [name]. */
    fun buildReminderMessage(currentDay: Int, name: String): String =
        reminderTemplates[currentDay % reminderTemplates.size].replace("[NAME]", name)

    /** One of the daily quiz texts, picked at random. */
    fun getDailyQuizMessage(): String = dailyQuizMessages.random()
}
