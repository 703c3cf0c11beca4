/*
 * Drives a class detail screen: it loads the class detail, builds the tab list, pages content for
 * the checked tab into viewModel.chapters, and handles quizzes, discussions, likes, URLs and
 * leaving the class. loadClassParam is the entry point: it stores the slug, builds the tabs and
 * calls selectTab, which clears paging state and starts loadPageContent; loadNextPage then moves
 * to later pages. Every method shares the view model's chapters, page, hasMore, selectedIndex and
 * classSlug. Three job fields order the async work: a new load or like replaces the previous one,
 * and a load waits for a pending noticeboard sync.
 */
package app.diff

import app.util2.launchSafely
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.online_class.model.ClassResponse
import app.classes.ClassInfo
import app.classes.Tab
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.detail.model.DetailAnnouncementItem
import discussion.DiscussionIntentProvider as DiscussionNavigatorService
import app.discussion.page.DiscussionState as DiscussionParam
import injection.DependencyContainer
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.discussion.model.ItemDiscussionLikeCommentModel
import navigation.ClassIntentFactory
import quiz.LoadQuizAnswerWithDialogUseCase
import app.onlineclass.service.OnlineClassRepository
import app.resources.ResourceProvider
import platform.model.SubjectItem
import app.onlineclass.announcement.AnnouncementLikeUnlikeUseCase
import app.onlineclass.announcement.DetailOnlineClassLoadContentUseCase
import app.util2.ConsumableValue
import app.util2.safeWithContext
import app.util2.safeLaunch

class DetailOnlineClassPresenter(coreView: CoreView) : CorePresenter<ContentViewModel>(coreView) {
    @Inject
    lateinit var onlineClassRepository: OnlineClassRepository

    @Inject
    lateinit var announcementLikeUnlikeUseCase: AnnouncementLikeUnlikeUseCase

    @Inject
    lateinit var loadQuizAnswerWithDialogUseCase: LoadQuizAnswerWithDialogUseCase

    @Inject
    lateinit var resourceService: ResourceProvider

    @Inject
    lateinit var detailOnlineClassLoadContentUseCase: DetailOnlineClassLoadContentUseCase

    @Inject
    lateinit var discussionNavigatorService: DiscussionNavigatorService

    @Inject
    lateinit var onlineClassNavigationService: ClassIntentFactory

    /**
     * Cancelled at the start of each loadPageContent, so only the newest request writes chapters,
     * hasMore and the loading flag.
     */
    private var loadPageContentJob: Job? = null
    /**
     * Replaced on every like tap, so a tap within the 50 ms debounce cancels the previous toggle
     * before it changes the list.
     */
    private var likeUnlikeJob: Job? = null
    /**
     * Joined by loadPageContent so the list the sync returns is in place before a content load
     * reads chapters.
     */
    private var noticeboardSyncJob: Job? = null

    companion object {}

    override fun inject() {
        DependencyContainer.getPresenterInjector().injectClassPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): ContentViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(id, ContentViewModel::class.java)
    }

    /**
     * Scans chapters in order and returns the first announcement with the id, with its list index,
     * or null if none matches; chapters must hold a list because of the !!.
     */
    private fun findAnnouncementById(announcementId: Int): Pair<Int, DetailAnnouncementItem>? {
        viewModel.chapters.value!!.forEachIndexed { index, item ->
            if (item is DetailAnnouncementItem && item.announcementId == announcementId) {
                return index to item
            }
        }

        // No item found
        return null
    }

    private fun publishDetailClass(detailClass: ClassResponse) {
        viewModel.selectedItem.value = detailClass
    }

    /**
     * Called before a tab's first load so content starts again from page 1 instead of appending to
     * the previous tab's list.
     */
    private fun resetContent() {
        viewModel.chapters.value = listOf()
        viewModel.page = 1
        viewModel.hasMore = true
    }

    private suspend fun getDetailClass() {
        publishDetailClass(
            providerRequest {
                onlineClassRepository.getDetailClass(viewModel.classSlug.value)
            }
        )
    }

    /**
     * Builds four tabs with LIVE first; selectTab matches param.tab.name against these ids, so a
     * LIVE tab name checks the "LIVE" item.
     */
    private fun loadNavigationTabsLive() {
        viewModel.exams.value = listOf(
            SubjectItem(
                id = "LIVE",
                label = context.getString(StringIds.live)
            ),
            SubjectItem(
                id = "NOTICE_BOARD",
                label = context.getString(StringIds.noticeBoard)
            ),
            SubjectItem(
                id = "LEARNING_MODULE",
                label = context.getString(StringIds.learningModule)
            ),
            SubjectItem(
                id = "ASSIGNMENTS",
                label = context.getString(StringIds.assignments)
            )
        )
    }

    /**
     * Same tabs without LIVE; if a tab name matches none of these ids, selectTab leaves every item
     * unchecked.
     */
    private fun loadNavigationTabsNonLive() {
        viewModel.exams.value = listOf(
            SubjectItem(
                id = "NOTICE_BOARD",
                label = context.getString(StringIds.noticeBoard)
            ),
            SubjectItem(
                id = "LEARNING_MODULE",
                label = context.getString(StringIds.learningModule)
            ),
            SubjectItem(
                id = "ASSIGNMENTS",
                label = context.getString(StringIds.assignments)
            )
        )
    }

    /**
     * Public functions
     **/

    fun loadPage() {
        // Fetches the class detail for the current slug and publishes it to selectedItem; failures
        // go to mapError.
        coroutineScope.safeLaunch(catch = ::mapError) {
            getDetailClass()
        }
    }

    fun loadPageContent() {
        // Loading is set before the old job is cancelled; a cancelled job never reaches
        // setLoading(false), so the new job is the one that clears it.
        setLoading(true)
        loadPageContentJob?.cancel()
        loadPageContentJob = coroutineScope.safeLaunch(catch = ::mapError) {
            // Debounce: a second call within 200 ms cancels this job before any request is made,
            // for example on quick tab switches.
            delay(200)

            // Wait for a running noticeboard sync to finish first
            noticeboardSyncJob?.join()

            // The use case gets the checked tab id, page number, slug and current list, and its
            // result replaces chapters. If this block yields null, nothing is updated but loading
            // is still cleared.
            safeWithContext {
                detailOnlineClassLoadContentUseCase.loadContent(
                    viewModel.getActiveExam()?.id,
                    viewModel.page,
                    viewModel.classSlug.value,
                    viewModel.chapters.value!!
                )
            }?.let { pgr: DetailOnlineClassLoadContentUseCase.ContentLoadResult ->
                viewModel.hasMore = pgr.isHasMore
                viewModel.chapters.value = pgr.result

                pgr.event?.let { viewModel.addEvent(it) }
            }

            setLoading(false)
        }
    }

    fun loadQuiz(slug: String) {
        // Ignores the request while content is loading; the loading value must be non-null.
        if (viewModel.loading.value!!) return

        coroutineScope.launchSafely(onError = ::mapError) {
            loadQuizAnswerWithDialogUseCase.invoke(
                context,
                slug,
                "new",
                dialogMessage = resourceService.getString(StringIds.quizDialogText),
                isShowDialog = true
            )
        }
    }

    fun openDiscussion(id: Int, title: String, resultContract: ActivityResultLauncher<Intent>) {
        // Stores the announcement id, not a list position; syncLastOpenedNoticeboard later passes
        // it to the sync use case.
        viewModel.selectedIndex = id

        resultContract.launch(
            discussionNavigatorService.createIntent(
                context,
                DiscussionParam(
                    DiscussionParam.Source.Announcement(viewModel.classSlug.value, id),
                    title
                )
            )
        )
    }

    fun loadClassParam(param: ClassInfo) {
        // The slug is set before selectTab because the load it starts reads classSlug.
        viewModel.classSlug.value = param.slug

        if (param.tab == Tab.LIVE)
            loadNavigationTabsLive()
        else
            loadNavigationTabsNonLive()

        selectTab(param.tab.name)
    }

    fun syncLastOpenedNoticeboard() {
        // Returns without touching chapters when no discussion has been opened (selectedIndex is
        // null); otherwise the synced list replaces chapters.
        noticeboardSyncJob = coroutineScope.launchSafely {
            viewModel.chapters.value = detailOnlineClassLoadContentUseCase.syncNoticeBoard(
                viewModel.chapters.value!!,
                viewModel.classSlug.value,
                viewModel.selectedIndex ?: return@launchSafely
            )
        }
    }

    fun loadNextPage() {
        // Skips when the last load reported no more pages or a load is running; otherwise page 1
        // becomes 2 and the next page is requested.
        if (!viewModel.hasMore || viewModel.loading.value!!) return

        viewModel.page = viewModel.page + 1
        loadPageContent()
    }

    fun selectTab(id: String) {
        // Marks only the item whose id equals the argument as checked, then resets paging, tells
        // the view to clear tab content and loads page 1.
        viewModel.exams.value!!.forEach { item ->
            item.isChecked = item.id == id
        }
        resetContent()
        // Reset the loaded tab content
        viewModel.addEvent(ConsumableValue("RESET_TAB_CONTENT"))
        loadPageContent()
    }

    fun openUrl(it: String) {
        // Any failure to start the view activity, such as a URI no app can handle, is passed to
        // mapError instead of crashing.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        } catch (ex: Exception) {
            mapError(ex)
        }
    }

    fun leaveClass(onSuccessDelete: () -> Unit) {
        // The snackbar shows the server message and the callback runs only after the request
        // returns; a failure goes to mapError and skips both.
        coroutineScope.launchSafely(onError = ::mapError) {
            providerRequest {
                onlineClassRepository.leaveClass(viewModel.classSlug.value)
            }.let { response ->
                PdsSnackBar.make(
                    context,
                    response.message,
                    PdsSnackBar.Duration.LONG
                ).show()
                onSuccessDelete()
            }
        }
    }

    fun likeUnlikeAnnouncement(announcementId: Int) {
        likeUnlikeJob?.cancel()
        likeUnlikeJob = coroutineScope.safeLaunch(catch = ::mapError) {
            // Short debounce so repeated taps cancel one another before the list changes.
            delay(50)

            // Get the result pair
            val foundResult = findAnnouncementById(announcementId) ?: return@safeLaunch
            val (targetIndex, targetLikeUnlike) = foundResult

            val originalAnnouncement = targetLikeUnlike

            // Mutable list chapter
            val allChapters = viewModel.chapters.value!!.toMutableList()

            // Optimistic toggle: liked with 10 likes becomes unliked with 9; not liked with 10
            // becomes liked with 11.
            allChapters[targetIndex] =
                originalAnnouncement.copy(
                    itemDiscussionLikeCommentModel = originalAnnouncement.itemDiscussionLikeCommentModel.copy(
                        likeState = ItemDiscussionLikeCommentModel.LikeState(
                            likeCount = if (originalAnnouncement.itemDiscussionLikeCommentModel.likeState.isLiked) originalAnnouncement.itemDiscussionLikeCommentModel.likeState.likeCount - 1 else originalAnnouncement.itemDiscussionLikeCommentModel.likeState.likeCount + 1,
                            isLiked = !originalAnnouncement.itemDiscussionLikeCommentModel.likeState.isLiked
                        )
                    )
                )

            viewModel.chapters.value = allChapters

            // A tap during this wait cancels the request, and the new job toggles the
            // already-toggled item again.
            delay(500)

            // Make request
            val announcementResult = announcementLikeUnlikeUseCase.invoke(
                viewModel.classSlug.value,
                originalAnnouncement.announcementId,
                originalAnnouncement
            )

            // The server result is applied only if the item at targetIndex still equals
            // the toggled copy; otherwise it is dropped.
            if (viewModel.chapters.value!!.getOrNull(targetIndex) != allChapters[targetIndex]) {
                return@safeLaunch
            }

            // Built from the current list, not the earlier copy, so changes made elsewhere during
            // the request are kept apart from this one index.
            val newAllChapters = viewModel.chapters.value!!.toMutableList()
            newAllChapters[targetIndex] = announcementResult as DetailAnnouncementItem
            viewModel.chapters.value = newAllChapters
        }
    }
}
