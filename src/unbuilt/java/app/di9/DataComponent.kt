package app.di9

import app.data.CatalogRepository
import app.data.MultipleCheckboxInputUpdate
import preferences.NotificationSharedPreference
import app.data.ReminderNotifierApi
import app.preference.UserSharedPreference
import app.quiz.intent.QuizIntentFactory

/**
 * Each property is satisfied by a binding of its declared type, whatever the property name says.
 */
interface DataComponent {
    val sessionRepository: UserSharedPreference
    val catalogRepository: CatalogRepository
    val subjectRepository: MultipleCheckboxInputUpdate
    val cacheRepository: QuizIntentFactory
    val settingsRepository: ReminderNotifierApi
    val analyticsRepository: NotificationSharedPreference
}
