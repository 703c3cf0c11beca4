/*
 * Wraps each ApiService call in the safeApiCall inherited from CoreRepository, and keeps three
 * on/off switches in the injected SharedPreferences. Most calls hand back the wrapped Result as
 * is, while the language and news popup calls pass it through getOrThrow. The switches are read
 * with fixed defaults when nothing is stored, and getGeneralData reads all three at once.
 */
package app.network2

import javax.inject.Inject

import android.content.SharedPreferences
import app.network5.CoreRepository
import app.network5.getOrThrow
import app.response.Result
import app.response.SimpleMessage
import com.prirevel.app.model.general.BookmarkAddRequest
import com.prirevel.app.model.general.BookmarkAddResponse
import com.prirevel.app.model.general.BookmarkDeleteRequest
import com.prirevel.app.model.general.FeedbackPostRequestModel

class GeneralRepository @Inject constructor(
    private val generalApiService: ApiService,
    private val sharedPreferences: SharedPreferences,
) : CoreRepository() {

    /**
     * Unlike the ads, menu or bookmark calls, this result goes through getOrThrow rather than
     * being returned as a Result.
     */
    suspend fun getLanguage() = safeApiCall {
        generalApiService.getLanguages()
    }.getOrThrow()

    suspend fun getAds() = safeApiCall {
        generalApiService.getAds()
    }

    suspend fun getToggleMenu() = safeApiCall {
        generalApiService.getToggleMenu()
    }

    /**
     * With no countryId given, the empty string is sent as is to getStates.
     */
    suspend fun getStates(countryId: String = "") = safeApiCall {
        generalApiService.getStates(countryId)
    }

    suspend fun getPopUpNews() = safeApiCall {
        generalApiService.getNewsPopup()
    }.getOrThrow()

    suspend fun postAddBookmark(bookmarkId: Int, bookmarkType: Int): Result<BookmarkAddResponse, SimpleMessage> =
        safeApiCall {
            generalApiService.addBookmark(BookmarkAddRequest(bookmarkId, bookmarkType))
        }

    suspend fun postDeleteBookmark(bookmarkId: Int): Result<SimpleMessage, SimpleMessage> =
        safeApiCall {
            generalApiService.deleteBookmark(BookmarkDeleteRequest(bookmarkId))
        }

    suspend fun postFeedback(model: FeedbackPostRequestModel) =
        safeApiCall {
            generalApiService.postFeedback(model)
        }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getter called right after a setter already sees the new value. When the key is absent this
     * reads false.
     */
    var isPremiumEntryPointEnabled: Boolean
        get() = sharedPreferences.getBoolean("premium_entry_point_enabled", false)
        set(value) {
            sharedPreferences.edit().putBoolean("premium_entry_point_enabled", value).apply()
        }
    /**
     * Unlike the other two switches, this one reads true when nothing is stored.
     */
    var isCommentEnabled: Boolean
        get() = sharedPreferences.getBoolean("comment_enabled", true)
        set(value) {
            sharedPreferences.edit().putBoolean("comment_enabled", value).apply()
        }

    /**
     * The stored key ends in "enable", not "enabled"; renaming it would make values saved under
     * the old key read as the default again.
     */
    var isSubscriptionFormEnabled: Boolean
        get() = sharedPreferences.getBoolean("subscription_form_enable", false)
        set(value) {
            sharedPreferences.edit().putBoolean("subscription_form_enable", value).apply()
        }

    /** The stored switches above, read together. */
    fun getGeneralData(): GeneralData =
        GeneralData(isPremiumEntryPointEnabled, isCommentEnabled, isSubscriptionFormEnabled)

    companion object
}
