/*
 * Declares the quiz HTTP endpoints as a Retrofit interface, and Retrofit builds the implementation
 * from the annotations. Every method is a suspend function carrying the project's @Authenticated
 * marker, and every response is deserialized into SimpleResponse around the payload type. Path
 * segments come from @Path parameters and query strings from @Query. Bodies come from @Body or,
 * for the two discussion posts, from form fields.
 */
package app.quiz.data

import app.discussion.model.DiscussionItemModel
import app.network.converter.Authenticated
import app.response.SimpleMessage
import app.response.SimpleResponse
import com.prirevel.app.model.discussion.DiscussionSummary
import com.prirevel.app.model.quiz.daily.DailyQuizResponse
import com.prirevel.app.model.quiz.detail.QuizDetailResponse
import com.prirevel.app.model.quiz.goal.QuizGoalPostRequest
import com.prirevel.app.model.quiz.goal.QuizGoalResponse
import com.prirevel.app.model.quiz.home.QuizHomeResponse
import com.prirevel.app.model.quiz.level.QuizLevelResponse
import com.prirevel.app.model.quiz.news.NewsResponse
import com.prirevel.app.model.quiz.widget.QuizWidgetModel
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface QuizApi {
    @Authenticated
    @GET("api/v3/quiz/period/daily")
    suspend fun getDailyQuiz(@Query("date") date: String): SimpleResponse<DailyQuizResponse>

    /**
     * The page number goes into the query string: id "12" with page 2 requests
     * api/v3/quiz/question/12/discussions?page=2.
     */
    @Authenticated
    @GET("api/v3/quiz/question/{id}/discussions")
    suspend fun getQuestionDiscussions(
        @Path("id") id: String,
        @Query("page") page: Int,
    ): SimpleResponse<List<DiscussionItemModel>>

    @Authenticated
    @GET("api/v3/quiz/data/home")
    suspend fun getQuizHome(): SimpleResponse<QuizHomeResponse>

    /**
     * Both path values are required; this fetches a single DiscussionItemModel for the given
     * question and item.
     */
    @Authenticated
    @GET("api/v3/quiz/question/{id}/{item_id}/comments")
    suspend fun getQuestionComments(
        @Path("id") questionId: String,
        @Path("item_id") itemId: String,
    ): SimpleResponse<DiscussionItemModel>

    /**
     * The no-cache header asks HTTP caches not to serve a stored copy without revalidating it, so
     * level data is fetched fresh for each page, year and subject combination.
     */
    @Authenticated
    @GET("api/v3/quiz/data/level")
    @Headers("Cache-control: no-cache")
    suspend fun getQuizLevel(
        @Query("page") page: Int,
        @Query("year_id") yearId: Int,
        @Query("subject_id") subjectId: Int,
    ): SimpleResponse<QuizLevelResponse>

    /**
     * The request object is serialized as the body by whichever converter the Retrofit instance is
     * configured with.
     */
    @Authenticated
    @POST("api/v3/quiz/data/goal")
    suspend fun postQuizGoal(@Body body: QuizGoalPostRequest): SimpleResponse<SimpleMessage>

    @Authenticated
    @GET("api/v3/quiz/data/news")
    suspend fun getQuizNews(): SimpleResponse<NewsResponse>

    @Authenticated
    @GET("api/v3/quiz/data/goal")
    @Headers("Cache-control: no-cache")
    suspend fun getQuizGoal(): SimpleResponse<QuizGoalResponse>

    /**
     * This POST sends no body; the question id and item id in the path are all the server
     * receives.
     */
    @Authenticated
    @POST("api/v3/quiz/question/{id}/like-unlike/{item_id}")
    suspend fun toggleCommentLike(
        @Path("id") id: String,
        @Path("item_id") itemId: String,
    ): SimpleResponse<DiscussionItemModel>

    @Authenticated
    @GET("api/v3/quiz/data/widget")
    @Headers("Cache-control: no-cache")
    suspend fun getQuizWidget(): SimpleResponse<QuizWidgetModel>

    /**
     * Unlike the other question endpoints, this one takes the id as an Int; Retrofit turns it into
     * text for the path.
     */
    @Authenticated
    @GET("api/v3/quiz/question/{id}/discussion-summaries")
    suspend fun getDiscussionSummaries(@Path("id") id: Int): SimpleResponse<DiscussionSummary>

    /**
     * Retrofit leaves out a query parameter whose value is null, so getQuizDetail("abc", null,
     * null) requests api/v3/quiz/detail/abc with no query string.
     */
    @Authenticated
    @GET("api/v3/quiz/detail/{slug}")
    @Headers("Cache-control: no-cache")
    suspend fun getQuizDetail(
        @Path("slug") slug: String,
        @Query("quiztype") type: String?,
        @Query("action") action: String?,
    ): SimpleResponse<QuizDetailResponse>

    @Authenticated
    @FormUrlEncoded
    @POST("api/v3/quiz/question/{id}/add-discussion")
    suspend fun addDiscussion(
        @Path("id") id: String,
        @Field("content") content: String,
    ): SimpleResponse<DiscussionItemModel>

    /**
     * A reply targets the parent discussion through item_id in the path and sends its text in the
     * same content form field.
     */
    @Authenticated
    @FormUrlEncoded
    @POST("api/v3/quiz/question/{id}/add-discussion/{item_id}")
    suspend fun addDiscussionReply(
        @Path("id") id: String,
        @Path("item_id") itemId: String,
        @Field("content") content: String,
    ): SimpleResponse<DiscussionItemModel>
}
