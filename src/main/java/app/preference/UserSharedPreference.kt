package app.preference

import android.content.Context
import android.content.SharedPreferences
import app.certificate.UserModel
import com.google.gson.Gson
import javax.inject.Inject

/**
 * Session and user settings, backed by the private "user_preferences" file. Several members are
 * other spellings of one stored value: user, getUser(), user(), userModel, getCurrentUser(),
 * getUserInfo(), saveUser() and the app settings all read or write the "user" key.
 */
class UserSharedPreference @Inject constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Null when nobody is logged in; assigning null removes the key. A parent's session has only the
     * parent token (onSwitchAccount stores it as refreshToken), which requests then carry.
     */
    var accessToken: String?
        get() = prefs.getString(KEY_ACCESS_TOKEN, null) ?: refreshToken
        set(value) = prefs.edit().putString(KEY_ACCESS_TOKEN, value).apply()

    /**
     * The parent's token: kept while the parent works as one of their children, so it can be switched back to.
     */
    var refreshToken: String?
        get() = prefs.getString(KEY_REFRESH_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_REFRESH_TOKEN, value).apply()

    /**
     * Never null: a missing or unreadable entry gives an empty UserModel.
     */
    var user: UserModel
        get() = readUser(KEY_USER)
        set(value) = writeUser(KEY_USER, value)

    val userModel: UserModel
        get() = user

    /** A parent's own session: the parent token, and no child's token over it. */
    val isParent: Boolean
        get() = prefs.getString(KEY_ACCESS_TOKEN, null) == null && refreshToken != null

    /**
     * Read from the stored app settings, which syncUserPremiumStatus keeps up to date.
     */
    val isPremium: Boolean
        get() = getAppSettings().isPremium

    /**
     * Ids of every account switched to; each has its own per-student preferences file.
     */
    var subjectIds: Set<Int>
        get() = prefs.getStringSet(KEY_STUDENT_IDS, emptySet()).orEmpty()
            .mapNotNull { it.toIntOrNull() }.toSet()
        set(value) = prefs.edit().putStringSet(KEY_STUDENT_IDS, value.map { it.toString() }.toSet()).apply()

    var lastSyncTime: Long
        get() = prefs.getLong(KEY_LAST_SYNC_TIME, 0L)
        set(value) = prefs.edit().putLong(KEY_LAST_SYNC_TIME, value).apply()

    var reminderCount: Int
        get() = prefs.getInt(KEY_REMINDER_COUNT, 0)
        set(value) = prefs.edit().putInt(KEY_REMINDER_COUNT, value).apply()

    val saving: Boolean
        get() = prefs.getBoolean(KEY_SAVING, false)

    /**
     * A missing token reads as an empty string.
     */
    @JvmName("getAccessTokenOrEmpty")
    fun getAccessToken(): String = accessToken.orEmpty()

    @JvmName("getStoredUser")
    fun getUser(): UserModel = user

    fun user(): UserModel = user

    fun getCurrentUser(): UserModel = user

    fun getUserInfo(): UserModel = user

    fun getUserEmail(): String? = user.email

    fun saveUser(value: UserModel) {
        user = value
    }

    @JvmName("isParentAccount")
    fun isParent(): Boolean = isParent

    @JvmName("isPremiumUser")
    fun isPremium(): Boolean = isPremium

    fun isLoggedIn(): Boolean = accessToken != null

    /**
     * True while the token of another account is kept for switching back.
     */
    fun hasSavedAccount(): Boolean = refreshToken != null

    fun hadParentToken(): Boolean = refreshToken != null

    fun getStudentIds(): Set<Int> = subjectIds

    fun getAppSettings(): UserModel = user

    fun setAppSettings(value: UserModel) { user = value }

    /**
     * The profile is stored as the app settings.
     */
    fun getProfile(): UserModel = getAppSettings()

    fun getLanguage(): String = prefs.getString(KEY_LANGUAGE, "") ?: ""

    fun setLanguage(value: String) = prefs.edit().putString(KEY_LANGUAGE, value).apply()

    fun getBadgeCount(): Int = prefs.getInt(KEY_BADGE_COUNT, 0)

    fun isNotificationEnabled(): Boolean = prefs.getBoolean(KEY_NOTIFICATION_ENABLED, true)

    fun setNotificationEnabled(value: Boolean) =
        prefs.edit().putBoolean(KEY_NOTIFICATION_ENABLED, value).apply()

    fun setNotificationCount(value: Int) = prefs.edit().putInt(KEY_NOTIFICATION_COUNT, value).apply()

    fun isAudioEnabled(): Boolean = prefs.getBoolean(KEY_AUDIO_ENABLED, true)

    fun setAudio(value: Boolean) = prefs.edit().putBoolean(KEY_AUDIO_ENABLED, value).apply()

    fun isDarkModeEnabled(): Boolean = prefs.getBoolean(KEY_DARK_MODE_ENABLED, false)

    fun setDarkMode(value: Boolean) = prefs.edit().putBoolean(KEY_DARK_MODE_ENABLED, value).apply()

    fun getPoints(): Int = prefs.getInt(KEY_POINTS, 0)

    fun setPoints(value: Int) = prefs.edit().putInt(KEY_POINTS, value).apply()

    fun isFirstLaunch(): Boolean = prefs.getBoolean(KEY_FIRST_LAUNCH, true)

    fun setFirstLaunch(value: Boolean) = prefs.edit().putBoolean(KEY_FIRST_LAUNCH, value).apply()

    fun isMale(): Boolean = prefs.getBoolean(KEY_IS_MALE, false)

    fun setNewsPopUpShownTime(value: Long) = prefs.edit().putLong(KEY_NEWS_POP_UP_SHOWN_TIME, value).apply()

    fun saveFcmToken(value: String) = prefs.edit().putString(KEY_FCM_TOKEN, value).apply()

    /**
     * Removes every stored value, tokens and user included.
     */
    fun clear() = prefs.edit().clear().apply()

    fun clearSession() = clear()

    /** The FCM token the splash stored; the server gets it as the device id. Empty when none is stored yet. */
    fun getFcmToken(): String = prefs.getString(KEY_FCM_TOKEN, "") ?: ""

    fun setBadgeCount(value: Int) = prefs.edit().putInt(KEY_BADGE_COUNT, value).apply()

    fun setHasRated(value: Boolean) = prefs.edit().putBoolean("has_rated", value).apply()

    private fun readUser(key: String): UserModel =
        prefs.getString(key, null)
            ?.let { runCatching { gson.fromJson(it, UserModel::class.java) }.getOrNull() }
            ?: UserModel()

    private fun writeUser(key: String, value: UserModel) =
        prefs.edit().putString(key, gson.toJson(value)).apply()

    companion object {
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_USER = "user"
        private const val KEY_STUDENT_IDS = "student_ids"
        private const val KEY_LAST_SYNC_TIME = "last_sync_time"
        private const val KEY_REMINDER_COUNT = "reminder_count"
        private const val KEY_SAVING = "saving"
        private const val KEY_LANGUAGE = "language"
        private const val KEY_BADGE_COUNT = "badge_count"
        private const val KEY_NOTIFICATION_ENABLED = "notification_enabled"
        private const val KEY_NOTIFICATION_COUNT = "notification_count"
        private const val KEY_AUDIO_ENABLED = "audio_enabled"
        private const val KEY_DARK_MODE_ENABLED = "dark_mode_enabled"
        private const val KEY_POINTS = "points"
        private const val KEY_FIRST_LAUNCH = "first_launch"
        private const val KEY_IS_MALE = "is_male"
        private const val KEY_NEWS_POP_UP_SHOWN_TIME = "news_pop_up_shown_time"
        private const val KEY_FCM_TOKEN = "fcm_token"
    }
}
