/*
 * Declares Retrofit endpoints for bookmarks, ads, menus, news popups, feedback, states and
 * languages, each a path relative to the client's base URL and marked Authenticated. Every call is
 * a suspend function that returns a SimpleResponse wrapper, so callers must invoke it from a
 * coroutine.
 */
package app.network2

import app.network.converter.Authenticated
import app.response.SimpleMessage
import app.response.SimpleResponse
import com.prirevel.app.model.AdsModel
import com.prirevel.app.model.Language
import com.prirevel.app.model.general.BookmarkAddRequest
import com.prirevel.app.model.general.BookmarkAddResponse
import com.prirevel.app.model.general.BookmarkDeleteRequest
import com.prirevel.app.model.general.FeedbackPostRequestModel
import com.prirevel.app.model.general.ToggleMenuResponse
import com.prirevel.app.model.quiz.news.NewsModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import state.StateModel

interface ApiService {

    /**
     * Shares its POST path with deleteBookmark; only the request body type tells the two apart.
     */
    @Authenticated
    @POST("api/v3/bookmark")
    suspend fun addBookmark(
        @Body request: BookmarkAddRequest
    ): SimpleResponse<BookmarkAddResponse>

    /**
     * Sends type=android-premium when the caller passes no argument.
     */
    @Authenticated
    @GET("api/v2/ads")
    suspend fun getAds(
        @Query("type") type:String = "android-premium"
    ): SimpleResponse<List<AdsModel>>

    @Authenticated
    @GET("api/v3/toggle-menu")
    suspend fun getToggleMenu(
    ): SimpleResponse<List<ToggleMenuResponse>>

    @Authenticated
    @GET("api/v3/news/popup")
    suspend fun getNewsPopup(
    ): SimpleResponse<NewsModel>

    @Authenticated
    @POST("api/v3/bookmark")
    suspend fun deleteBookmark(
        @Body request: BookmarkDeleteRequest
    ): SimpleResponse<SimpleMessage>

    /**
     * Returns only a message payload, not a created record.
     */
    @Authenticated
    @POST("api/v2/feedback")
    suspend fun postFeedback(
        @Body feedbackPostRequestModel: FeedbackPostRequestModel
    ): SimpleResponse<SimpleMessage>

    /**
     * The search text is always sent as the search query parameter.
     */
    @Authenticated
    @GET("api/v2/states")
    suspend fun getStates(
        @Query("search") search: String
    ): SimpleResponse<List<StateModel>>

    @Authenticated
    @GET("api/v3/language")
    suspend fun getLanguages(
    ): SimpleResponse<List<Language>>
}
