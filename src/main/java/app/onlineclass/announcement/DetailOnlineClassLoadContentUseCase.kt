/*
 * Loads one page of a class's tab content from OnlineClassRepository, turns the responses into
 * DetailItem rows and merges them into the list the caller already shows. loadContent picks a
 * loader by tab name. Each loader fetches on Dispatchers.IO, maps the responses, then passes the
 * old and new rows through mergeItems, which matches rows by getItemKey. syncNoticeBoard reuses
 * the same announcement mapping and merge to refresh a single announcement. The use case keeps no
 * list state of its own, so the caller must pass the returned list back in as currentData on the
 * next call.
 */
package app.onlineclass.announcement

import app.announcement.model.AnnouncementResponse
import app.detail.model.DetailAnnouncementItem
import app.detail.model.DetailAssignmentItem
import app.detail.model.DetailItem
import app.detail.model.DetailLiveTuitionItem
import app.discussion.model.ItemDiscussionLikeCommentModel
import app.onlineclass.service.OnlineClassRepository
import app.resources.ResourceProvider
import app.resources2.StringIds
import app.preference.UserSharedPreference
import app.util2.ConsumableValue
import app.util2.LocalizedStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Use case xử lý việc tải và merge data cho các tabs trong Detail Online Class Screen
 */
class DetailOnlineClassLoadContentUseCase @Inject constructor(
    private val onlineClassRepository: OnlineClassRepository,
    private val resourceService: ResourceProvider,
    private val userRepository: UserSharedPreference
) {

    /**
     * Result of one load. The event is set only for the learning-module tab, and result is always
     * the full merged list, not just the new page.
     */
    class ContentLoadResult(
        val isHasMore: Boolean,
        val result: List<DetailItem>,
        val event: ConsumableValue<String>? = null
    )

    suspend fun loadContent(
        selectedTab: String?,
        currentPage: Int,
        slug: String,
        currentData: List<DetailItem>
    ): ContentLoadResult {
        /**
         * Only these four tab strings are accepted; a null or any other value throws
         * IllegalArgumentException.
         */
        return when (selectedTab) {
            "NOTICE_BOARD" -> {
                loadAnnouncements(currentPage, slug, currentData)
            }

            "ASSIGNMENTS" -> {
                loadAssignments(currentPage, slug, currentData)
            }

            "LIVE" -> {
                loadLiveTuition(currentPage, slug, currentData)
            }

            "LEARNING_MODULE" -> {
                // Learning module content is loaded elsewhere; only signal it through the event
                ContentLoadResult(false, emptyList(), event = ConsumableValue("LOAD_LEARNING_MODULE"))
            }

            else -> throw IllegalArgumentException("Unknown tab $selectedTab")
        }
    }

    private suspend fun loadAnnouncements(
        currentPage: Int,
        slug: String,
        currentData: List<DetailItem>
    ): ContentLoadResult {
        // repository
        val announcementResult = withContext(Dispatchers.IO) {
            onlineClassRepository.getListAnnouncement(slug, currentPage)
        }

        // rule logic
        val userId = userRepository.user.id
        // More pages are assumed whenever this page had any rows, so paging stops only after a
        // page comes back empty.
        val hasMore = announcementResult.isNotEmpty()
        val detailNewItems = announcementResult.map { item ->
            buildDetailItem(item, userId)
        }

        // A row whose key is already shown replaces that row in place; any other row goes to the
        // end of the list.
        val mergedItems = mergeItems(currentData, detailNewItems)
        return ContentLoadResult(hasMore, mergedItems)
    }

    private suspend fun loadAssignments(
        currentPage: Int,
        slug: String,
        currentData: List<DetailItem>
    ): ContentLoadResult {
        //repository
        val assignmentResult = withContext(Dispatchers.IO) {
            onlineClassRepository.getListAssignment(slug, currentPage)
        }

        // rule logic
        val hasMore = assignmentResult.isNotEmpty()
        val detailNewItems = assignmentResult.map { item ->
            DetailAssignmentItem(
                title = translateText(item.quiz?.title ?: "", item.quiz?.titleL2 ?: ""),
                dueDate = item.dueDate,
                assignmentStatus = resourceService.getString(
                    when (item.result == null) {
                        // A null result means the quiz has no submission yet, whatever other
                        // fields it has.
                        true -> StringIds.statusNotSubmitted
                        false -> StringIds.statusSubmitted
                    }
                ),
                quizSlug = item.quiz?.slug ?: ""
            )
        }

        val mergedItems = mergeItems(currentData, detailNewItems)
        return ContentLoadResult(hasMore, mergedItems)
    }

    /**
     * Live rows show the date and time joined as "startDate - startTime", and a duration of 0
     * becomes an empty string.
     */
    private suspend fun loadLiveTuition(
        currentPage: Int,
        slug: String,
        currentData: List<DetailItem>
    ): ContentLoadResult {
        // repository
        val liveTuitionResult = withContext(Dispatchers.IO) {
            onlineClassRepository.getListLiveTuition(slug, currentPage)
        }

        // rule logic
        val detailNewItems = liveTuitionResult.map { item ->
            DetailLiveTuitionItem(
                title = item.topic ?: "",
                liveUrl = item.liveUrl ?: "",
                dateTime = "${item.startDate} - ${item.startTime}",
                duration = "${if (item.duration != 0) item.duration else ""}",
                buttonTitle = item.button.text ?: "",
                buttonAction = item.button.action ?: "",
                joinAt = item.joinedAt ?: "",
                recordingUrl = item.recordingUrl ?: ""
            )
        }
        val hasMore = liveTuitionResult.isNotEmpty()

        val mergedItems = mergeItems(currentData, detailNewItems)
        return ContentLoadResult(hasMore, mergedItems)
    }

    /**
     * Fetches one announcement by id and merges it, so a row already in the list with the same id
     * is updated in place; otherwise the row is appended.
     */
    suspend fun syncNoticeBoard(
        currentData: List<DetailItem>,
        originSlug: String,
        announcementId: Int
    ): List<DetailItem> {
        return withContext(Dispatchers.IO) {
            // repository
            val announcementResult = onlineClassRepository.getAnnouncement(originSlug, announcementId)

            // rule logic
            val userId = userRepository.user.id
            val detailNewItems = buildDetailItem(announcementResult, userId)
            mergeItems(currentData, listOf(detailNewItems))
        }
    }

    // ================ PRIVATE HELPER METHODS ================

    private fun buildDetailItem(item: AnnouncementResponse, userId: Int?): DetailAnnouncementItem {
        // A missing id becomes -1 and null texts become empty strings. Likes count the userLikes
        // entries, and isLiked is true only if they contain the current user id; for example,
        // likes [3, 7] and user 7 give count 2 and liked.
        return DetailAnnouncementItem(
            announcementId = item.announcementId ?: -1,
            teacherProfileUrl = item.teacher?.image ?: "",
            teacherName = item.teacher?.fullname ?: "",
            time = item.readableDate ?: "",
            announcementContent = item.content ?: "",
            announcementTitle = item.title,
            itemDiscussionLikeCommentModel = ItemDiscussionLikeCommentModel(
                ItemDiscussionLikeCommentModel.LikeState(
                    likeCount = item.userLikes?.size ?: 0,
                    isLiked = item.userLikes?.contains(userId) ?: false
                ),
                commentCount = item.commentsCount ?: 0
            ),
            type = item.type ?: ""
        )
    }

    private fun mergeItems(oldItems: List<DetailItem>, newItems: List<DetailItem>): List<DetailItem> {
        val combined = oldItems.toMutableList()
        // The index map is built from the old rows only. A key that repeats among the old rows
        // points to its last index. Two new rows with the same unseen key are both appended.
        val indexMap = oldItems.withIndex().associateBy({ getItemKey(it.value) }, { it.index })

        for (newItem in newItems) {
            val key = getItemKey(newItem)
            if (indexMap.containsKey(key)) {
                // The key was just found in the map, so the lookup here cannot return null.
                combined[indexMap[key]!!] = newItem
            } else {
                combined.add(newItem)
            }
        }

        return combined
    }

    /**
     * Announcements match by id, assignments by quiz slug and live sessions by title. Any other
     * row type gets an empty key, so all such rows share one key.
     */
    private fun getItemKey(item: DetailItem): String {
        return when (item) {
            is DetailAnnouncementItem -> item.announcementId.toString()
            is DetailAssignmentItem -> item.quizSlug
            is DetailLiveTuitionItem -> item.title
            else -> ""
        }
    }

    /**
     * Uses the result of LocalizedStrings.localize and falls back to the English text when that
     * call returns null.
     */
    private fun translateText(englishText: String, burmeseText: String): String {
        return LocalizedStrings.localize(englishText, burmeseText) ?: englishText
    }
}
