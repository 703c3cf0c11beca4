/*
 * Wraps the injected ClassApi so that each method makes exactly one endpoint call through a helper
 * inherited from CoreRepository. Most methods pass the call to safeApiCall and then unwrap it with
 * getOrThrow, so callers get the plain body type instead of a Result. getChildByClass and the two
 * purchase methods return the Result itself, so their callers must handle the failure side. The
 * only state is classApiService, so the methods can be called in any order.
 */
package app.onlineclass.service

import javax.inject.Inject

import app.announcement.model.AnnouncementComment
import app.announcement.model.AnnouncementPostComment
import app.announcement.model.AnnouncementPostDiscussionResponse
import app.announcement.model.AnnouncementResponse
import app.classes.api.ClassApi
import app.onlineclass.join.JoinClassRequest
import app.onlineclass.join.JoinClassPinRequest
import app.onlineclass.join.JoinPurchasePostRequest
import app.onlineclass.join.JoinPurchaseParentPostRequest
import app.filter.FilterPresetClassResponse
import app.filter.FilterSubject
import app.filter.FilterYear
import app.response.CustomError
import app.network5.CoreRepository
import app.network5.getOrThrow
import app.online_class.model.AssignmentResponse
import app.online_class.model.CertificateResponse
import app.online_class.model.ChildByClassItem
import app.online_class.model.ClassResponse
import app.online_class.model.FilterParams
import app.online_class.model.LearnModuleDetailResponse
import app.online_class.model.LearningModuleResponse
import app.online_class.model.LiveResponse
import app.online_class.model.LiveTuitionResponse
import app.online_class.model.MarkAsCompleteRequest
import app.response.Result
import app.response.SimpleMessage

/**
 * Because classApiService is the only field and nothing is cached, repeated calls with the same
 * arguments repeat the network request.
 */
class OnlineClassRepository @Inject constructor(
    private val classApiService: ClassApi
) : CoreRepository() {

    suspend fun filterPresetClass(): FilterPresetClassResponse {
        return safeApiCall { classApiService.getFilterPresets() }.getOrThrow()
    }

    /**
     * The slug is passed to getSubjectFilters unchanged, and the result is unwrapped to a list.
     */
    suspend fun filterSubjects(slug: String): List<FilterSubject> {
        return safeApiCall { classApiService.getSubjectFilters(slug) }.getOrThrow()
    }

    suspend fun filterYears(slug: String): List<FilterYear> {
        return safeApiCall { classApiService.getYearFilters(slug) }.getOrThrow()
    }

    /**
     * classId and announcementId are passed in the same order that getAnnouncement takes them.
     */
    suspend fun getAnnouncement(classId: String, announcementId: Int): AnnouncementResponse {
        return safeApiCall {
            classApiService.getAnnouncement(
                classId,
                announcementId
            )
        }.getOrThrow()
    }

    suspend fun getAnnouncementComment(
        classId: String,
        announcementId: Int,
        page: Int
    ): List<AnnouncementComment> {
        return safeApiCall {
            classApiService.getAnnouncementComments(
                classId,
                announcementId,
                page
            )
        }.getOrThrow()
    }

    /**
     * A reply list is scoped by class, announcement and comment, and page selects the slice to
     * return.
     */
    suspend fun getAnnouncementReply(
        classId: String,
        announcementId: Int,
        commentId: Int,
        page: Int
    ): List<AnnouncementComment> {
        return safeApiCall {
            classApiService.getCommentReplies(
                classId,
                announcementId,
                commentId,
                page
            )
        }.getOrThrow()
    }

    suspend fun getCertificates(
        classId: String
    ): List<CertificateResponse> {
        return safeApiCall {
            classApiService.getCertificates(
                classId
            )
        }.getOrThrow()
    }

    /**
     * Unlike most of its neighbours, this does not call getOrThrow, so a failure reaches the
     * caller as the SimpleMessage side of the Result.
     */
    suspend fun getChildByClass(classId: String): Result<List<ChildByClassItem>, SimpleMessage> {
        return safeApiCall { classApiService.getChildClasses(classId) }
    }

    suspend fun getDetailClass(classId: String): ClassResponse {
        return safeApiCall { classApiService.getClassDetails(classId) }.getOrThrow()
    }

    /**
     * The parameters are remapped by name: classId is sent as slug, sortSubSection as search, and
     * sectionId as page.
     */
    suspend fun getLearningModule(
        classId: String,
        sectionId: Int,
        sortSubSection: String
    ): List<LearningModuleResponse> {
        return safeApiCall {
            classApiService.getCourses(
                slug = classId,
                search = sortSubSection,
                page = sectionId
            )
        }.getOrThrow()
    }

    /**
     * Only id is passed by name; classId fills the first positional parameter of getCourse.
     */
    suspend fun getLearningModuleContent(classId: String, id: Int): LearnModuleDetailResponse {
        return safeApiCall {
            classApiService.getCourse(
                classId,
                id = id
            )
        }.getOrThrow()
    }

    /**
     * A null page is forwarded as null, because the parameter is nullable here and in the call.
     */
    suspend fun getListAnnouncement(classId: String, page: Int?): List<AnnouncementResponse> {
        return safeApiCall { classApiService.getAnnouncements(classId, page) }.getOrThrow()
    }

    suspend fun getListAssignment(classId: String, page: Int): List<AssignmentResponse> {
        return safeApiCall { classApiService.getAssignments(classId, page = page) }.getOrThrow()
    }

    /**
     * Every filter argument is optional, and a null filterParams makes all six joined filter
     * strings null.
     */
    suspend fun getListClass(
        slug: String?,
        page: Int?,
        perPage: Int?,
        filterParams: FilterParams?
    ): List<ClassResponse> {
        // Each filter list is flattened to one comma-separated string. Null entries become empty
        // strings but keep their position, so userTypeId items with types "a", null and "b" become
        // "a,,b".
        return safeApiCall {
            classApiService.searchClasses(
                slug,
                filterParams?.search,
                filterParams?.userTypeId?.joinToString(",") {
                    it.type ?: ""
                },
                filterParams?.classTypeId?.joinToString(",") {
                    it.type ?: ""
                },
                filterParams?.classSubjectId?.joinToString(",") {
                    it.type ?: ""
                },
                filterParams?.subjectIds?.joinToString(",") {
                    it.id ?: ""
                },
                filterParams?.classGradeId?.joinToString(",") {
                    it.type ?: ""
                },
                filterParams?.gradeIds?.joinToString(",") {
                    it.id ?: ""
                },
                page,
                perPage
            )
        }.getOrThrow()
    }

    suspend fun getListLiveTuition(classId: String, page: Int): List<LiveTuitionResponse> {
        return safeApiCall { classApiService.getLiveSessions(classId, page = page) }.getOrThrow()
    }

    /**
     * orEmpty turns a null liveId into an empty string before it is sent as the live argument.
     */
    suspend fun getLive(classId: String, liveId: String?): LiveResponse {
        return safeApiCall { classApiService.getLiveClasses(classQuery = classId, live = liveId.orEmpty()) }.getOrThrow()
    }

    /**
     * Child ids are joined into one comma-separated string, so [3, 7] is sent as "3,7". With no
     * children, the request carries null.
     */
    suspend fun joinClass(slug: String, children: List<Int>? = null): SimpleMessage {
        return safeApiCall {
            classApiService.joinClassBySlug(
                slug,
                JoinClassRequest(children?.joinToString(","))
            )
        }.getOrThrow()
    }

    /**
     * The caller builds the pin request, and it is forwarded unchanged to joinClass.
     */
    suspend fun joinClassWithPin(pinRequest: JoinClassPinRequest): SimpleMessage {
        return safeApiCall {
            classApiService.joinClass(pinRequest)
        }.getOrThrow()
    }

    suspend fun leaveClass(slug: String): SimpleMessage {
        return safeApiCall {
            classApiService.leaveClass(slug)
        }.getOrThrow()
    }

    /**
     * The response is parsed as an AnnouncementComment, the same type the comment-level like
     * endpoint returns.
     */
    suspend fun likeUnlikeAnnouncement(classId: String, id: Int): AnnouncementComment {
        return safeApiCall {
            classApiService.likeUnlikeAnnouncement(
                classId,
                id
            )
        }.getOrThrow()
    }

    suspend fun likeUnlikeAnnouncementComment(
        classId: String,
        announcementId: Int,
        commentId: Int
    ): AnnouncementComment {
        return safeApiCall {
            classApiService.likeUnlikeComment(
                classId,
                announcementId,
                commentId
            )
        }.getOrThrow()
    }

    /**
     * markAsComplete and markAsIncomplete call the same endpoint and differ only in the third
     * MarkAsCompleteRequest value, which is 1 here.
     */
    suspend fun markAsComplete(classId: String, sectionId: Int, subSectionId: Int): SimpleMessage {
        return safeApiCall {
            classApiService.markSubSectionComplete(
                classId,
                MarkAsCompleteRequest(sectionId, subSectionId, 1)
            )
        }.getOrThrow()
    }

    /**
     * The third MarkAsCompleteRequest value is 0 here, against 1 in markAsComplete; everything
     * else is the same.
     */
    suspend fun markAsIncomplete(
        classId: String,
        sectionId: Int,
        subSectionId: Int
    ): SimpleMessage {
        return safeApiCall {
            classApiService.markSubSectionComplete(
                classId,
                MarkAsCompleteRequest(sectionId, subSectionId, 0)
            )
        }.getOrThrow()
    }

    /**
     * Posting a comment goes through the createAnnouncement endpoint, and the caller builds the
     * comment body.
     */
    suspend fun postAnnouncementComment(
        classId: String,
        announcementPostComment: AnnouncementPostComment
    ): AnnouncementPostDiscussionResponse {
        return safeApiCall {
            classApiService.createAnnouncement(
                classId,
                announcementPostComment
            )
        }.getOrThrow()
    }

    /**
     * The call goes through simpleCustomErrorSafeApiCall with CustomError::class, so the failure
     * side of the returned Result is typed CustomError rather than SimpleMessage. The Result is
     * handed to the caller without being unwrapped.
     */
    suspend fun purchaseClass(
        classId: String,
        request: JoinPurchasePostRequest
    ): Result<SimpleMessage, CustomError> {
        return simpleCustomErrorSafeApiCall({
            classApiService.purchaseClass(slug = classId, request = request)
        }, CustomError::class)
    }

    /**
     * This follows the same path as purchaseClass, but it takes the parent request type and calls
     * purchaseParentClass, with classId sent as slug.
     */
    suspend fun purchaseClassFromParent(
        classId: String,
        request: JoinPurchaseParentPostRequest
    ): Result<SimpleMessage, CustomError> {
        return simpleCustomErrorSafeApiCall({
            classApiService.purchaseParentClass(slug = classId, request = request)
        }, CustomError::class)
    }
}
