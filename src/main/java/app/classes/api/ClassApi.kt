/*
 * Declares the Retrofit service for class features, where each suspend method maps to one HTTP
 * call under the relative path api/v3/class, resolved against the base URL of the Retrofit
 * instance that builds the interface. Callers get an implementation from that instance and call
 * methods from a coroutine. Bodies are parsed into SimpleResponse, or into
 * SimpleResponseCustomError for the two purchase calls. Most calls share the slug path segment
 * that selects a class, and announcement and comment calls nest numeric ids beneath it. Every
 * method carries @Authenticated except getChildClasses.
 */
package app.classes.api

import app.onlineclass.join.JoinClassPinRequest
import app.onlineclass.join.JoinClassRequest
import app.onlineclass.join.JoinPurchaseParentPostRequest
import app.onlineclass.join.JoinPurchasePostRequest
import app.filter.FilterPresetClassResponse
import app.filter.FilterSubject
import app.filter.FilterYear
import app.network.converter.Authenticated
import app.announcement.model.AnnouncementComment
import app.announcement.model.AnnouncementPostComment
import app.announcement.model.AnnouncementPostDiscussionResponse
import app.announcement.model.AnnouncementResponse
import app.online_class.model.AssignmentResponse
import app.online_class.model.CertificateResponse
import app.online_class.model.ChildByClassItem
import app.online_class.model.ClassResponse
import app.online_class.model.LearnModuleDetailResponse
import app.online_class.model.LearningModuleResponse
import app.online_class.model.LiveResponse
import app.online_class.model.LiveTuitionResponse
import app.online_class.model.MarkAsCompleteRequest
import app.response.CustomError
import app.response.SimpleMessage
import app.response.SimpleResponse
import app.response.SimpleResponseCustomError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ClassApi {

    /**
     * Returns a single ClassResponse for the slug; searchClasses returns lists of the same type.
     */
    @Authenticated
    @GET("api/v3/class/{slug}/show")
    suspend fun getClassDetails(
        @Path("slug") slug: String,
    ): SimpleResponse<ClassResponse>

    /** Withdraw enrollment — POST /api/v3/class/{slug}/leave */
    @Authenticated
    @POST("api/v3/class/{slug}/leave")
    suspend fun leaveClass(
        @Path("slug") slug: String,
    ): SimpleResponse<SimpleMessage>

    /**
     * page is a non-null Int, so it is always sent; slug "math-7" with page 2 gives
     * api/v3/class/math-7/assignment?page=2.
     */
    @Authenticated
    @GET("api/v3/class/{slug}/assignment")
    suspend fun getAssignments(
        @Path("slug") slug: String,
        @Query("page") page: Int,
    ): SimpleResponse<List<AssignmentResponse>>

    /**
     * Takes no page parameter, so the whole certificate list comes back in one response.
     */
    @Authenticated
    @GET("api/v3/class/{slug}/certificate-list")
    suspend fun getCertificates(
        @Path("slug") slug: String,
    ): SimpleResponse<List<CertificateResponse>>

    /**
     * page is nullable, and Retrofit drops a null query value, so passing null requests the list
     * with no page parameter at all.
     */
    @Authenticated
    @GET("api/v3/class/{slug}/announcement")
    suspend fun getAnnouncements(
        @Path("slug") slug: String,
        @Query("page") page: Int?,
    ): SimpleResponse<List<AnnouncementResponse>>

    /**
     * Fetches one announcement by its numeric id within the class named by slug.
     */
    @Authenticated
    @GET("api/v3/class/{slug}/announcement/{id}")
    suspend fun getAnnouncement(
        @Path("slug") slug: String,
        @Path("id") id: Int,
    ): SimpleResponse<AnnouncementResponse>

    /**
     * Replies sit one level under a comment: slug s, announcementId 5 and commentId 9 give
     * api/v3/class/s/announcement/5/comments/9/comments, and a null page is left out.
     */
    @Authenticated
    @GET("api/v3/class/{slug}/announcement/{announcement_id}/comments/{comment_id}/comments")
    suspend fun getCommentReplies(
        @Path("slug") slug: String,
        @Path("announcement_id") announcementId: Int,
        @Path("comment_id") commentId: Int,
        @Query("page") page: Int?,
    ): SimpleResponse<List<AnnouncementComment>>

    /**
     * Top-level comments of one announcement, returned as the same AnnouncementComment type that
     * getCommentReplies uses.
     */
    @Authenticated
    @GET("api/v3/class/{slug}/announcement/{announcement_id}/comments")
    suspend fun getAnnouncementComments(
        @Path("slug") slug: String,
        @Path("announcement_id") announcementId: Int,
        @Query("page") page: Int?,
    ): SimpleResponse<List<AnnouncementComment>>

    /**
     * Both page and search are non-null, so every request carries both query parameters.
     */
    @Authenticated
    @GET("api/v3/class/{slug}/courses")
    suspend fun getCourses(
        @Path("slug") slug: String,
        @Query("page") page: Int,
        @Query("search") search: String,
    ): SimpleResponse<List<LearningModuleResponse>>

    /**
     * Returns LearnModuleDetailResponse, the detail form of the LearningModuleResponse items
     * listed by getCourses.
     */
    @Authenticated
    @GET("api/v3/class/{slug}/courses/{id}")
    suspend fun getCourse(
        @Path("slug") slug: String,
        @Path("id") id: Int,
    ): SimpleResponse<LearnModuleDetailResponse>

    /**
     * Has no slug path segment: the class is picked through the class query, and both class and
     * live are always sent, e.g. api/v3/class/live?class=abc&live=1.
     */
    @Authenticated
    @GET("api/v3/class/live")
    suspend fun getLiveClasses(
        @Query("class") classQuery: String,
        @Query("live") live: String,
    ): SimpleResponse<LiveResponse>

    /**
     * Paged live sessions for one class, returned as LiveTuitionResponse items rather than the
     * LiveResponse of getLiveClasses.
     */
    @Authenticated
    @GET("api/v3/class/{slug}/live")
    suspend fun getLiveSessions(
        @Path("slug") slug: String,
        @Query("page") page: Int,
    ): SimpleResponse<List<LiveTuitionResponse>>

    /**
     * A POST with no request body; the server reply is parsed as AnnouncementComment.
     */
    @Authenticated
    @POST("api/v3/class/{slug}/announcement/{id}/like-unlike")
    suspend fun likeUnlikeAnnouncement(
        @Path("slug") slug: String,
        @Path("id") id: Int,
    ): SimpleResponse<AnnouncementComment>

    /**
     * Addresses the comment through the singular comment segment, while the fetch calls use the
     * plural comments.
     */
    @Authenticated
    @POST("api/v3/class/{slug}/announcement/{id}/comment/{commentId}/like-unlike")
    suspend fun likeUnlikeComment(
        @Path("slug") slug: String,
        @Path("id") id: Int,
        @Path("commentId") commentId: Int,
    ): SimpleResponse<AnnouncementComment>

    /** Search classes — GET /api/v3/class?search= */
    @Authenticated
    @GET("api/v3/class")
    suspend fun searchClasses(
        @Query("type") type: String?,
        @Query("search") search: String?,
        @Query("user_type") userType: String?,
        @Query("class_type") classType: String?,
        @Query("subject_type") subjectType: String?,
        @Query("subject_ids") subjectIds: String?,
        @Query("year_grades") classGrade: String?,
        @Query("year_ids") yearIds: String?,
        @Query("page") page: Int?,
        @Query("user_id") userId: Int?,
    ): SimpleResponse<List<ClassResponse>>

    /**
     * The AnnouncementPostComment body is serialized by the configured converter, and the reply is
     * an AnnouncementPostDiscussionResponse rather than a SimpleMessage.
     */
    @Authenticated
    @POST("api/v3/class/{slug}/announcement")
    suspend fun createAnnouncement(
        @Path("slug") slug: String,
        @Body request: AnnouncementPostComment,
    ): SimpleResponse<AnnouncementPostDiscussionResponse>

    /** Join class — POST /api/v3/class/join */
    @Authenticated
    @POST("api/v3/class/join")
    suspend fun joinClass(
        @Body request: JoinClassPinRequest,
    ): SimpleResponse<SimpleMessage>

    /** Sub-section mark complete — POST /api/v3/class/{slug}/mark-as-complete-sub-section */
    @Authenticated
    @POST("api/v3/class/{slug}/mark-as-complete-sub-section")
    suspend fun markSubSectionComplete(
        @Path("slug") slug: String,
        @Body request: MarkAsCompleteRequest,
    ): SimpleResponse<SimpleMessage>

    /** Filter subjects — GET /api/v3/class/filter-subject?year_ids= */
    @Authenticated
    @GET("api/v3/class/filter-subject")
    suspend fun getSubjectFilters(
        @Query("year_ids") yearId: String,
    ): SimpleResponse<List<FilterSubject>>

    /** Filter years — GET /api/v3/class/filter-year?type= */
    @Authenticated
    @GET("api/v3/class/filter-year")
    suspend fun getYearFilters(
        @Query("type") type: String,
    ): SimpleResponse<List<FilterYear>>

    /** All filter presets — GET /api/v3/class/filter-preset */
    @Authenticated
    @GET("api/v3/class/filter-preset")
    suspend fun getFilterPresets(): SimpleResponse<FilterPresetClassResponse>

    /**
     * Returns the ChildByClassItem entries for the class named by slug.
     */
    @GET("api/v3/class/{slug}/get-child-by-class")
    suspend fun getChildClasses(@Path("slug") slug: String): SimpleResponse<List<ChildByClassItem>>

    /** Purchase a class — POST /api/v3/class/{slug}/join/purchase */
    @Authenticated
    @POST("api/v3/class/{slug}/join/purchase")
    suspend fun purchaseClass(
        @Path("slug") slug: String,
        @Body request: JoinPurchasePostRequest,
    ): SimpleResponseCustomError<SimpleMessage, CustomError>

    /** Purchase a class as parent — POST /api/v3/class/{slug}/join/parent-purchase */
    @Authenticated
    @POST("api/v3/class/{slug}/join/parent-purchase")
    suspend fun purchaseParentClass(
        @Path("slug") slug: String,
        @Body request: JoinPurchaseParentPostRequest,
    ): SimpleResponseCustomError<SimpleMessage, CustomError>

    /** Join a class by slug — POST /api/v3/class/{slug}/join */
    @Authenticated
    @POST("api/v3/class/{slug}/join")
    suspend fun joinClassBySlug(
        @Path("slug") slug: String,
        @Body request: JoinClassRequest,
    ): SimpleResponse<SimpleMessage>
}
