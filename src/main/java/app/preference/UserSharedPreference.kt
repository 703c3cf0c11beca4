/*
 * Declares the stored session and user settings: tokens, the current user and parent, display and
 * sound choices, quiz and reward counters, and app flags. Most values are read through a property
 * and written through a matching setter, while lastSyncTime is a var and a few settings use
 * get/set or is/set method pairs. clear wipes all of them.
 */
package app.preference

import app.certificate.UserModel

/**
 * Session and user settings. userprefs.UserStore implements it; the app's graph (DataComponent)
 * provides it.
 */
interface UserSharedPreference {
    val fcmId: String
    val isUserAlreadyReviewed: Boolean
    val user: UserModel
    val lastOnlineReminderCount: Int
    val parentAccessToken: String?
    val parent: UserModel?
    val studentHistory: Set<Int>
    val userRank: Int
    val activeAccessToken: String?
    val isPendingParentLink: Boolean
    val hasParent: Boolean
    val isActiveDarkMode: Boolean
    val isDarkModeFollowPhone: Boolean
    val isAudioMuted: Boolean
    val submittedQuizCount: Int
    val quizSeenPopupNews: Long
    val saving: Boolean
    var lastSyncTime: Long

    fun setUserFcmId(fcmId: String)
    fun setUserAlreadyReviewed(isUserAlreadyReviewed: Boolean)
    fun setAccessToken(accessToken: String?)
    fun setUser(user: UserModel)
    fun setLastOnlineReminderCount(count: Int)
    fun setParentAccessToken(accessToken: String?)
    fun setParent(user: UserModel?)
    fun setStudentHistory(students: Set<Int>)
    fun setUserRank(rank: Int)
    fun setActiveDarkMode(isActiveDarkMode: Boolean)
    fun setDarkModeFollowPhone(isDarkModeFollowPhone: Boolean)
    fun setAudioMuted(isMuted: Boolean)
    /**
     * The interface has no setter for submittedQuizCount; it changes only by one step per call, or
     * through clear.
     */
    fun incrementSubmittedQuizCount()
    fun setQuizSeenPopupNews(count: Long)
    fun getLanguage(): String
    fun setLanguage(value: String)
    fun getBadgeCount(): Int
    fun setBadgeCount(value: Int)
    fun isNotificationEnabled(): Boolean
    fun setNotificationEnabled(value: Boolean)
    fun setNotificationCount(value: Int)
    fun getPoints(): Int
    fun setPoints(value: Int)
    fun isFirstLaunch(): Boolean
    fun setFirstLaunch(value: Boolean)
    fun isMale(): Boolean

    /** Removes every stored value, tokens and user included. */
    fun clear()
}
