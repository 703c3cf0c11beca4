package app.user

import android.content.Context
import android.content.Intent

/**
 * What the start and the screens after login need from the signed-in user: where to go next,
 * and loading the user's data, topics and reminders.
 */
interface UserUseCase {

    fun getStartIntent(context: Context): Intent?

    fun registerFirebaseUser()

    fun scheduleNotifications()

    suspend fun loadFirebaseTopics()

    suspend fun onLoadOtherUserData()
}
