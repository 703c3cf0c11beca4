/*
 * Finishes setting up the signed-in user: it chooses the first screen, reloads the user's server
 * data, and applies theme, language, push topics and reminders. onLoadOtherUserData starts eight
 * remote requests at once, then awaits each in turn and passes every successful result to a
 * private save method that writes it to the matching repository or preference store.
 * onSwitchAccount writes the new user and tokens first, then resets reminders, the crash-report
 * user, language and sync time, and finally reloads topics and data. Each helper reads its state
 * back from these shared stores rather than from fields of its own.
 */
package app.user

import javax.inject.Inject

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.edit
import app.user.data.UserRepository as UserDataRepository
import app.cache.RandomNumber
import app.certificate.UserModel
import app.filter.FilterPresetClassResponse
import app.firebase.FirebaseUserSync
import locale.LocaleManager
import app.main.TabParcel
import app.menu.data.MenuCache
import app.menu.data.MenuRepository
import app.network.ApiClient
import app.network.model.RankResponse
import app.network2.GeneralRepository
import app.onboarding.flow.OnboardingNavigator
import app.onlineclass.service.OnlineClassRepository
import platform.model.Reminder
import app.response.Result
import app.user.settings.DarkModeSettings
import app.ui.ReminderScheduler
import app.ui.ThemeManager
import app.user.audio.AudioResponse
import preferences.NotificationSharedPreference
import app.preference.UserSharedPreference
import javax.inject.Provider
import app.util2.AppHelper
import app.util2.safeAwait
import app.util2.safeWithContext
import app.util2.supervisedAsync
import com.prirevel.app.model.general.ToggleMenuResponse
import com.prirevel.app.model.menu.LearnResponse
import com.prirevel.app.ui.login.LoginActivity
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.main_parent.MainParentActivity
import com.prirevel.app.ui.main_parent.MainParentParam
import com.prirevel.app.ui.register_grade.RegisterGradeActivity
import com.prirevel.app.ui.register_subject.RegisterSubjectsActivity
import com.prirevel.app.ui.select_account_type.SelectAccountTypeActivity
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import profile.ProfileResponse
import subjects.PreselectState

/**
 * Every dependency is a Provider, so each call to get() resolves it when it is used rather than
 * when this object is built.
 */
class UserUseCaseImpl @Inject constructor(
    private val userRepository: Provider<UserRepository>,
    private val generalRepository: Provider<GeneralRepository>,
    private val menuRepository: Provider<MenuRepository>,
    private val onlineClassRepository: Provider<OnlineClassRepository>,
    private val menuSharedPreferenceRepository: Provider<MenuCache>,
    private val userSharedPreference: Provider<UserSharedPreference>,
    private val classSharedPreferences: Provider<ApiClient>,
    private val sharedPreference: Provider<SharedPreferences>,
    private val coreFirebaseService: Provider<FirebaseUserSync>,
    private val context: Provider<Context>,
    private val notificationSharedPreference: Provider<NotificationSharedPreference>,
    private val userDataBridge: Provider<UserDataRepository>,
    private val onboardingNavigationUseCase: Provider<OnboardingNavigator>
) : UserUseCase {

    /**
     * Dark mode off always picks "light"; with dark mode on, the phone's-theme switch of the app
     * preferences (stored as notification enabled) chooses between "phone_setting" and "dark", as
     * AppPreferenceActivity does.
     */
    private fun applyThemeMode() {
        // Read once up front; the notification flag is read inside the when, so both branches use
        // the same dark mode value.
        val isDarkModeEnabled = userRepository.get().isDarkModeEnabled()

        when {
            userRepository.get().isNotificationEnabled() -> {
                if (isDarkModeEnabled) ThemeManager.applyTheme("phone_setting")
                else ThemeManager.applyTheme("light")
            }

            else -> {
                if (isDarkModeEnabled) ThemeManager.applyTheme("dark")
                else ThemeManager.applyTheme("light")
            }
        }
    }

    private fun saveAudioData(data: AudioResponse) {
        // Only the audio field of the response is kept.
        userRepository.get().setAudio(data.audio)
    }

    private fun saveUserData(data: DarkModeSettings) {
        // The theme is reapplied right after storing the flag so the change shows at once; the
        // caller runs this on the main dispatcher for that reason.
        userRepository.get().setDarkMode(data.darkMode)
        applyThemeMode()
    }

    private fun saveFilterPreset(filterPreset: FilterPresetClassResponse) {
        // The whole preset response is handed to the class client, which decides what to keep.
        classSharedPreferences.get().handleResponse(filterPreset)
    }

    private fun saveLearnMenu(data: LearnResponse) {
        // Learn and extra come from the same response and are written one after the other.
        menuSharedPreferenceRepository.get().setLearn(data.learn)
        menuSharedPreferenceRepository.get().setExtra(data.extra)
    }

    private fun saveProfile(profileResponse: ProfileResponse) {
        // If the profile has no user, this returns before anything is written, so neither app
        // settings nor email notification settings change; otherwise the bridge merges the user
        // into the current settings.
        userRepository.get().setAppSettings(userDataBridge.get().updateUserModel(profileResponse.user ?: return, userRepository.get().getAppSettings()))
        val user = profileResponse.user ?: return
        notificationSharedPreference.get().setEmailNotificationEnabled(user.emailNotification)
        notificationSharedPreference.get().setEmailNotificationDay(user.notificationDay)
    }

    private fun saveUserRank(rankResponse: RankResponse) {
        // A missing rank is stored as 0 points.
        userRepository.get().setPoints(rankResponse.rank ?: 0)
    }

    private fun saveScoreMenu(data: LearnResponse) {
        menuSharedPreferenceRepository.get().setScore(data.menu)
    }

    private fun saveToggleMenu(toggleListResponse: List<ToggleMenuResponse>) {
        // An empty list writes nothing, so the flags keep their earlier values.
        if (toggleListResponse.isEmpty()) return

        // Keys not matched below are ignored; if a key appears twice, the later value wins.
        for (e in toggleListResponse) {
            when (e.key) {
                "subscription" -> {
                    generalRepository.get().isSubscriptionFormEnabled = e.value
                }

                "comments" -> {
                    generalRepository.get().isCommentEnabled = e.value
                }

                "tab-test-exam" -> {
                    generalRepository.get().isPremiumEntryPointEnabled = e.value
                }
            }
        }
    }

    private fun subscribeTopics(listTopic: List<String>) {
        // Clearing first makes the stored list the whole subscription set, so topics left out are
        // dropped and an empty list leaves no subscriptions.
        coreFirebaseService.get().unsubscribeAll()

        for (e in listTopic) {
            coreFirebaseService.get().subscribeTopic(e)
        }
    }

    private fun applyLanguage() {

        // The language comes from the stored app settings, so it must be written before this runs,
        // as onSwitchAccount does.
        val userModel = userRepository.get().getAppSettings()

        // Look up the language code for the user's language id
        val languageCode =
            (AppHelper.languageNames[userModel.languageId]) ?: return

        // Only update if different
        if (LocaleManager.getInstance().currentLocale.language != Locale(languageCode).language) {
            // Only the language parts are compared, so a locale that differs only in region, such
            // as en-GB against "en", does not trigger a reset.
            LocaleManager.getInstance().setLocale(context.get(), languageCode)
        }
    }

    override fun scheduleNotifications() {
        // All scheduled reminders are cancelled first, so only the stored reminders are active
        // afterwards.
        AppHelper.cancelAllReminders(context.get())

        val listReminder = notificationSharedPreference.get().getReminders()

        for (reminder in listReminder) {
            val calendar = Calendar.getInstance()
            // Only the hour and minute of each saved reminder are copied onto today's date; a
            // reminder with no date gets 0:00. For example, a saved 07:30 becomes today at 07:30.
            calendar.set(Calendar.HOUR_OF_DAY, reminder.date?.get(Calendar.HOUR_OF_DAY) ?: 0)
            calendar.set(Calendar.MINUTE, reminder.date?.get(Calendar.MINUTE) ?: 0)

            // The reminder's identifier, as a string, is the key for the scheduled alarm.
            ReminderScheduler.scheduleDailyReminder(calendar, reminder.identifier.toString(), context.get())
        }
    }

    override suspend fun loadFirebaseTopics() {
        // Reading the topics and subscribing both run on the IO dispatcher.
        safeWithContext(Dispatchers.IO) {
            val listTopic = userRepository.get().getFirebaseTopics()
            subscribeTopics(listTopic)
        }
    }

    /**
     * Returns a non-null intent whenever the onboarding navigator returns one, since every default
     * branch sets one.
     */
    override fun getStartIntent(context: Context): Intent? {

        // Check if a specific activity should be launched based on custom navigation logic
        var intent = onboardingNavigationUseCase.get().createIntent(context)

        // If no specific activity is returned, proceed with default logic
        if (intent == null) {
            // The checks run in order and the first match wins. For example, a user with a token,
            // roleId 2, no pending parent link and a null yearId goes to RegisterGradeActivity,
            // even if their subject list is also empty.
            if (userSharedPreference.get().activeAccessToken == null) {
                intent = LoginActivity.createIntent(context) // No access token: launch LoginActivity
            } else if (userSharedPreference.get().user.roleId == 0) {
                intent = SelectAccountTypeActivity.createIntent(context) // Role id 0: select account type
            } else if (userSharedPreference.get().isPendingParentLink) {
                intent = MainParentActivity.newIntent(context, MainParentParam()) // For parents, go to MainParentActivity
            } else if (userSharedPreference.get().user.yearId == null) {
                intent = RegisterGradeActivity.createIntent(context) // If year ID is missing, go to RegisterGradeActivity
            } else if (userSharedPreference.get().user.subjects.isEmpty()) {
                intent = RegisterSubjectsActivity.createIntent(context, PreselectState()) // If no subjects, go to RegisterSubjectsActivity
            } else {
                intent = MainActivity.createIntent(context, TabParcel()) // Otherwise launch MainActivity
            }
        }

        return intent
    }

    override suspend fun onLoadOtherUserData() {
        // All eight requests start here before any is awaited, so they run at the same time; the
        // supervised scope keeps one failure from cancelling the others.
        val rankDeferred = supervisedAsync(Dispatchers.IO) { userRepository.get().getUserRank() }
        val toggleDeferred = supervisedAsync(Dispatchers.IO) { generalRepository.get().getToggleMenu() }
        val learnDeferred = supervisedAsync(Dispatchers.IO) { menuRepository.get().getLearn() }
        val scoreDeferred = supervisedAsync(Dispatchers.IO) { menuRepository.get().getScore() }
        val darkModeDeferred = supervisedAsync(Dispatchers.IO) { userRepository.get().getDarkMode() }
        val profileDeferred = supervisedAsync(Dispatchers.IO) { userRepository.get().getProfile() }
        val audioDeferred = supervisedAsync(Dispatchers.IO) { userRepository.get().getAudio() }
        val filterPresetDeferred = supervisedAsync(Dispatchers.IO) { onlineClassRepository.get().filterPresetClass() }

        // Results are awaited in a fixed order, and any result that is not Success is dropped
        // without being saved.
        when (val result = rankDeferred.await()) {
            is Result.Success -> saveUserRank(result.data)
            else -> {}
        }

        when (val result = toggleDeferred.await()) {
            is Result.Success -> saveToggleMenu(result.data)
            else -> {}
        }

        when (val result = learnDeferred.await()) {
            is Result.Success -> saveLearnMenu(result.data)
            else -> {}
        }

        when (val result = scoreDeferred.await()) {
            is Result.Success -> saveScoreMenu(result.data)
            else -> {}
        }

        when (val result = darkModeDeferred.await()) {
            is Result.Success -> {
                // Saving dark mode reapplies the theme, so this save is switched to the main
                // dispatcher.
                withContext(Dispatchers.Main) {
                    saveUserData(result.data)
                }
            }

            else -> {}
        }

        when (val result = profileDeferred.await()) {
            is Result.Success -> saveProfile(result.data)
            else -> {}
        }

        // The last two requests use safeAwait, and a null result skips the save.
        audioDeferred.safeAwait()?.let { result ->
            saveAudioData(result)
        }

        filterPresetDeferred.safeAwait()?.let { result ->
            saveFilterPreset(result)
        }
    }

    override fun registerFirebaseUser() {
        // Sends the user held in the user preferences, so it reflects whatever setUser last
        // stored.
        coreFirebaseService.get().updateCrashlyticsUser(userSharedPreference.get().user)
    }

    /**
     * Makes targetUser the active account, either as a student or as the parent whose token is
     * kept apart.
     */
    suspend fun onSwitchAccount(accessToken: String, targetUser: UserModel, asStudent: Boolean) {
        userRepository.get().setAppSettings(targetUser)

        // The id is added to the stored history set, so repeated switches to the same user add
        // nothing; a missing id is recorded as -1.
        userSharedPreference.get().setStudentHistory(userSharedPreference.get().studentHistory + setOf(targetUser.id ?: -1))

        if (asStudent) {
            userSharedPreference.get().setAccessToken(accessToken)
        } else {
            // In the parent case the student token is cleared, and the parent token and user are
            // stored in its place.
            userSharedPreference.get().setAccessToken(null)
            userSharedPreference.get().setParentAccessToken(accessToken)
            userSharedPreference.get().setUser(targetUser)
        }

        // This replaces any existing reminders with the default 20:00 one.
        scheduleDailyReminder()
        registerFirebaseUser()
        applyLanguage()

        // Setting the last sync time to 0 before the reload means the next sync starts from
        // scratch for the new account.
        resetLastSync()
        sharedPreference.get().edit { putString("user_id", targetUser.id?.toString() ?: "") }

        // Both calls suspend, so the topics are subscribed before the data reload begins.
        loadFirebaseTopics()
        onLoadOtherUserData()
    }

    fun resetLastSync() {
        userSharedPreference.get().lastSyncTime = 0
    }

    fun scheduleDailyReminder() {
        AppHelper.cancelAllReminders(context.get())

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Today's date is kept, with the time set to 20:00.
        calendar.set(Calendar.HOUR_OF_DAY, 20)
        calendar.set(Calendar.MINUTE, 0)

        // A new random id ties the stored reminder to its scheduled alarm.
        val id = RandomNumber.nextRandomNumber()

        // Save reminders
        val reminder = Reminder(calendar, identifier = id)
        // The stored reminders become a single-item list, which is what scheduleNotifications
        // reads back later.
        notificationSharedPreference.get().saveReminders(listOf(reminder))

        ReminderScheduler.scheduleDailyReminder(calendar, id, context.get())
    }
}
