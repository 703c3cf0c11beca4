/*
 * Keeps per-user settings and session state in one SharedPreferences instance, each under a fixed
 * key. Getters fall back to defaults, and setters write through the core-ktx edit block, which
 * applies asynchronously. Primitive values map directly to preference types. The user and parent
 * objects go through readObject and encodeObject, which choose kotlinx.serialization or Gson from
 * a config built on every call, while student history always uses a fresh Gson. The two stored
 * tokens together drive the derived active-token, pending-link and has-parent flags.
 */
package userprefs

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import json.JsonProvider
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import app.logging.Logger2 as Logger
import app.certificate.UserModel
import app.preference.UserSharedPreference
import app.serialization.SerializationConfigFactory
import gson.GsonProvider

class UserStore(private val prefs: SharedPreferences) : UserSharedPreference {

    /**
     * These strings are the names on disk; changing one leaves data written under the old name
     * unread.
     */
    companion object {
        private const val KEY_USER_FCM_ID = "user_fcm_id"
        private const val KEY_USER_ALREADY_REVIEWED = "is_user_already_reviewed"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_USER = "user"
        private const val KEY_LAST_ONLINE_REMINDER_COUNT = "last_online_reminder_count"
        private const val KEY_PARENT_ACCESS_TOKEN = "parent.access_token"
        private const val KEY_USER_PARENT = "parent"
        private const val KEY_USER_STUDENT_HISTORY = "user_student_history"
        private const val KEY_USER_RANK = "user_rank"
        private const val KEY_USER_ACTIVE_DARK_MODE = "is_user_active_dark_mode"
        private const val KEY_USER_DARK_MODE_FOLLOW_PHONE = "is_user_dark_mode_follow_phone"
        private const val KEY_USER_AUDIO_MUTED = "user_audio_muted"
        private const val KEY_SUBMITTED_QUIZ_COUNT = "submitted_quiz_count"
        private const val KEY_SHARED_PREF_QUIZ_SEEN_POPUP_NEWS = "sharedPref.quiz.is.seen.popup.news"
        private const val KEY_SAVING = "saving"
        private const val KEY_LAST_SYNC_TIME = "last_sync_time"
        private const val KEY_LANGUAGE = "language"
        private const val KEY_BADGE_COUNT = "badge_count"
        private const val KEY_NOTIFICATION_ENABLED = "notification_enabled"
        private const val KEY_NOTIFICATION_COUNT = "notification_count"
        private const val KEY_POINTS = "points"
        private const val KEY_FIRST_LAUNCH = "first_launch"
        private const val KEY_IS_MALE = "is_male"
    }

    override val fcmId: String
        get() {
            // The elvis covers the platform type of getString, so callers get an empty string,
            // never null, when no id is stored.
            return prefs.getString(KEY_USER_FCM_ID, "") ?: ""
        }

    override val isUserAlreadyReviewed: Boolean
        get() {
            return prefs.getBoolean(KEY_USER_ALREADY_REVIEWED, false)
        }

    /**
     * Not part of the interface; null means no user token is stored, which the derived token flags
     * below depend on.
     */
    val accessToken: String?
        get() {
            return prefs.getString(KEY_ACCESS_TOKEN, null)
        }

    override val user: UserModel
        get() {
            // The default is the text {}, so a missing key still goes through the decoder; a parse
            // failure or null result falls back to a fresh UserModel().
            return readObject<UserModel>(KEY_USER, "{}") { UserTypeToken() }
                ?: UserModel()
        }

    override val lastOnlineReminderCount: Int
        get() {
            return prefs.getInt(KEY_LAST_ONLINE_REMINDER_COUNT, 0)
        }

    override val parentAccessToken: String?
        get() {
            return prefs.getString(KEY_PARENT_ACCESS_TOKEN, null)
        }

    override val parent: UserModel?
        get() {
            // With a null default a missing key skips parsing and yields null, as does a stored
            // JSON null.
            return readObject<UserModel>(KEY_USER_PARENT, null) { ParentTypeToken() }
        }

    override val studentHistory: Set<Int>
        get() {
            // Uses a new Gson rather than GsonProvider and ignores the serialization config,
            // matching setStudentHistory.
            val gson = Gson()
            val string = prefs.getString(KEY_USER_STUDENT_HISTORY, null)
            var history: Set<Int>? = null
            if (string != null) {
                try {
                    // For example, stored [3,7] gives {3, 7}; the literal null gives null, so a
                    // missing, null or malformed value all end as an empty set.
                    history = gson.fromJson<Set<Int>>(string, StudentHistoryTypeToken().type)
                } catch (e: Throwable) {
                    Log.e("Gson", string, e)
                }
            }
            return history ?: emptySet()
        }

    override val userRank: Int
        get() {
            return prefs.getInt(KEY_USER_RANK, 0)
        }

    override val activeAccessToken: String?
        get() {
            // Prefers the user token: with no user token and parent token p, p is returned; with
            // both stored, the user token wins.
            return accessToken ?: parentAccessToken
        }

    override val isPendingParentLink: Boolean
        get() {
            // True in only one of the four token combinations: parent token stored and user token
            // absent.
            return parentAccessToken != null && accessToken == null
        }

    override val hasParent: Boolean
        get() {
            // Depends only on the token, not on whether a parent object is stored under
            // KEY_USER_PARENT.
            return parentAccessToken != null
        }

    override val isActiveDarkMode: Boolean
        get() {
            return prefs.getBoolean(KEY_USER_ACTIVE_DARK_MODE, false)
        }

    override val isDarkModeFollowPhone: Boolean
        get() {
            return prefs.getBoolean(KEY_USER_DARK_MODE_FOLLOW_PHONE, false)
        }

    override val isAudioMuted: Boolean
        get() {
            return prefs.getBoolean(KEY_USER_AUDIO_MUTED, false)
        }

    override val submittedQuizCount: Int
        get() {
            return prefs.getInt(KEY_SUBMITTED_QUIZ_COUNT, 0)
        }

    override val quizSeenPopupNews: Long
        get() {
            return prefs.getLong(KEY_SHARED_PREF_QUIZ_SEEN_POPUP_NEWS, 0)
        }

    override fun setUserFcmId(fcmId: String) {
        prefs.edit { putString(KEY_USER_FCM_ID, fcmId) }
    }

    override fun setUserAlreadyReviewed(isUserAlreadyReviewed: Boolean) {
        prefs.edit { putBoolean(KEY_USER_ALREADY_REVIEWED, isUserAlreadyReviewed) }
    }

    override fun setAccessToken(accessToken: String?) {
        // A null value removes the key, per the Editor contract, so accessToken reads null again
        // afterwards.
        prefs.edit { putString(KEY_ACCESS_TOKEN, accessToken) }
    }

    override fun setUser(user: UserModel) {
        // Encoded in whichever format the config selects at this moment; user reads it back
        // through the same switch.
        prefs.edit {
            putString(
                KEY_USER,
                encodeObject<UserModel>(user)
            )
        }
    }

    override fun setLastOnlineReminderCount(count: Int) {
        prefs.edit { putInt(KEY_LAST_ONLINE_REMINDER_COUNT, count) }
    }

    override fun setParentAccessToken(accessToken: String?) {
        prefs.edit { putString(KEY_PARENT_ACCESS_TOKEN, accessToken) }
    }

    override fun setParent(user: UserModel?) {
        // A null parent is encoded as the text null rather than removing the key; both decoders
        // turn that back into null, so parent returns null.
        prefs.edit {
            putString(
                KEY_USER_PARENT,
                encodeObject<UserModel?>(user)
            )
        }
    }

    override fun setStudentHistory(students: Set<Int>) {
        // Always Gson JSON whatever the config says, e.g. {3, 7} is stored as [3,7].
        prefs.edit { putString(KEY_USER_STUDENT_HISTORY, Gson().toJson(students)) }
    }

    override fun setUserRank(rank: Int) {
        prefs.edit { putInt(KEY_USER_RANK, rank) }
    }

    override fun setActiveDarkMode(isActiveDarkMode: Boolean) {
        prefs.edit { putBoolean(KEY_USER_ACTIVE_DARK_MODE, isActiveDarkMode) }
    }

    override fun setDarkModeFollowPhone(isDarkModeFollowPhone: Boolean) {
        prefs.edit { putBoolean(KEY_USER_DARK_MODE_FOLLOW_PHONE, isDarkModeFollowPhone) }
    }

    override fun setAudioMuted(isMuted: Boolean) {
        prefs.edit { putBoolean(KEY_USER_AUDIO_MUTED, isMuted) }
    }

    override fun incrementSubmittedQuizCount() {
        // Read and write are separate steps: a stored 4 is read and 5 is written; an absent count
        // starts from 0 and becomes 1.
        val count = prefs.getInt(KEY_SUBMITTED_QUIZ_COUNT, 0) + 1
        prefs.edit { putInt(KEY_SUBMITTED_QUIZ_COUNT, count) }
    }

    override fun setQuizSeenPopupNews(count: Long) {
        prefs.edit { putLong(KEY_SHARED_PREF_QUIZ_SEEN_POPUP_NEWS, count) }
    }

    override val saving: Boolean
        get() = prefs.getBoolean(KEY_SAVING, false)

    override var lastSyncTime: Long
        get() = prefs.getLong(KEY_LAST_SYNC_TIME, 0L)
        set(value) = prefs.edit { putLong(KEY_LAST_SYNC_TIME, value) }

    override fun getLanguage(): String = prefs.getString(KEY_LANGUAGE, "") ?: ""

    override fun setLanguage(value: String) = prefs.edit { putString(KEY_LANGUAGE, value) }

    override fun getBadgeCount(): Int = prefs.getInt(KEY_BADGE_COUNT, 0)

    override fun setBadgeCount(value: Int) = prefs.edit { putInt(KEY_BADGE_COUNT, value) }

    /**
     * Defaults to true, unlike the other boolean flags here, so notifications count as on until
     * explicitly turned off.
     */
    override fun isNotificationEnabled(): Boolean = prefs.getBoolean(KEY_NOTIFICATION_ENABLED, true)

    override fun setNotificationEnabled(value: Boolean) = prefs.edit { putBoolean(KEY_NOTIFICATION_ENABLED, value) }

    override fun setNotificationCount(value: Int) = prefs.edit { putInt(KEY_NOTIFICATION_COUNT, value) }

    override fun getPoints(): Int = prefs.getInt(KEY_POINTS, 0)

    override fun setPoints(value: Int) = prefs.edit { putInt(KEY_POINTS, value) }

    /**
     * Defaults to true until setFirstLaunch(false) is written.
     */
    override fun isFirstLaunch(): Boolean = prefs.getBoolean(KEY_FIRST_LAUNCH, true)

    override fun setFirstLaunch(value: Boolean) = prefs.edit { putBoolean(KEY_FIRST_LAUNCH, value) }

    override fun isMale(): Boolean = prefs.getBoolean(KEY_IS_MALE, false)

    /**
     * Removes every key in this preferences file, including both tokens, so afterwards
     * activeAccessToken is null and hasParent is false.
     */
    override fun clear() = prefs.edit { clear() }

    // Reads a stored object with kotlinx.serialization or Gson, depending on the serialization config;
    // parse failures are logged and yield null.
    private inline fun <reified T> readObject(
        key: String,
        defaultValue: String?,
        typeToken: () -> TypeToken<T>
    ): T? {
        // Built on every read, so a config change applies from the next call onward.
        val config = SerializationConfigFactory.create(false)
        // A null string, meaning an absent key with a null default, skips both parsers and returns
        // null.
        val string = prefs.getString(key, defaultValue)
        var result: T? = null
        if (config.isUseSerialization()) {
            val json = JsonProvider.json()
            if (string != null) {
                try {
                    // Decoding as T? lets a stored JSON null come back as null instead of failing.
                    result = json.decodeFromString<T?>(string)
                } catch (e: Throwable) {
                    Logger.error("Parsing failed", e, "Serialization")
                }
            }
        } else {
            val gson = GsonProvider.gson()
            if (string != null) {
                try {
                    // The token lambda runs only here, so the kotlinx path never creates a
                    // TypeToken.
                    result = gson.fromJson<T>(string, typeToken().type)
                } catch (e: Throwable) {
                    Log.e("Gson", string, e)
                }
            }
        }
        return result
    }

    // Encodes an object with kotlinx.serialization or Gson, depending on the serialization config.
    private inline fun <reified T> encodeObject(value: T): String {
        // The config is built again per call, so a write uses the format selected at that moment.
        return if (SerializationConfigFactory.create(false).isUseSerialization()) {
            JsonProvider.json().encodeToString<T>(value)
        } else {
            GsonProvider.gson().toJson(value)
        }
    }

}
