/*
 * Declares the Retrofit endpoints for listing tests and test categories, fetching a flashcard
 * deck, and posting or reading flashcard practice and quick-recap results. Every method is a
 * suspend call whose payload arrives wrapped in SimpleResponse. Only the first three methods carry
 * the @Authenticated marker.
 */
package app.service.test

import app.network.converter.Authenticated
import app.response.SimpleMessage
import app.response.SimpleResponse
import com.prirevel.app.model.flascard.FlashCardModel
import com.prirevel.app.model.flascard.practice.post.FlashcardPracticePostRequest
import com.prirevel.app.model.flascard.recap.FlashcardRecapItemModel
import com.prirevel.app.model.flascard.recap.FlashcardRecapPostResponse
import com.prirevel.app.model.test.TestCategory
import com.prirevel.app.model.test.TestListChapter
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TestApi {
    /**
     * Paged list: category, subject_id and page are sent as query parameters, for example
     * category=X, subject_id=3, page=2.
     */
    @Authenticated
    @GET("api/v3/test/list")
    suspend fun loadTestList(
        @Query("category") category: String,
        @Query("subject_id") subjectId: Int,
        @Query("page") page: Int
    ): SimpleResponse<List<TestListChapter>>

    @Authenticated
    @GET("api/v3/test/categories/{subject_id}")
    suspend fun getTestCategories(
        @Path("subject_id") subjectId: Int
    ): SimpleResponse<List<TestCategory>>

    @Authenticated
    @GET("api/v3/test/flashcard-deck/{slug}")
    suspend fun getFlashcardDeck(@Path("slug") slug: String): SimpleResponse<FlashCardModel>

    @POST("api/v3/flashcard/practice")
    suspend fun postFlashcardPractice(@Body request: FlashcardPracticePostRequest): SimpleResponse<SimpleMessage>

    /**
     * Takes the same request body type as postFlashcardPractice but returns a recap response
     * instead of a plain message.
     */
    @POST("api/v3/flashcard/quick-recap")
    suspend fun postQuickRecap(@Body request: FlashcardPracticePostRequest): SimpleResponse<FlashcardRecapPostResponse>

    /**
     * Sends the slug as a query parameter here, while getFlashcardDeck puts it in the path.
     */
    @GET("api/v3/flashcard/quick-recap")
    suspend fun getQuickRecap(@Query("slug") slug: String): SimpleResponse<List<FlashcardRecapItemModel>>
}
