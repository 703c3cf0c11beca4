/*
 * Drives the exam and quiz list screen: it fills ExamSubjectViewModel with tabs and paged items,
 * opens a quiz or flashcard when an item is tapped, and manages an offline download of the
 * selected subject. Tab and item loads run as coroutines handed to setLoadJob, which cancels the
 * earlier one, so a tab or subject change replaces any load still running. The view model's
 * subjectId LiveData carries download state: -1 for nothing downloaded, 0 or the worker's reported
 * progress while running, and 100 when cached or finished. The result LiveData holds the running
 * download, and onDownloadButtonClicked reads both values to choose start, cancel or a delete
 * request.
 */
package com.prirevel.app.ui.fragment.test_exam

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import quiz.LoadQuizAnswerWithDialogUseCase
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.ui.exam_subject.ExamSubjectActivity
import com.prirevel.app.ui.exam_subject.item.ExamSubjectItemModel
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.take.flashcard.TakeFlashcardActivity
import app.network4.NetworkClientFactory
import app.download.DownloadManager2
import app.download.NotificationContent
import app.exam.ExamRepository
import app.examsubject.ExamSubjectParam
import app.network2.GeneralRepository
import androidx.activity.result.ActivityResultLauncher
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.main.TabParcel
import md.TestExamItemModel
import md.TestExamQuizItemModel
import app.network.HttpException
import premium.upsell.PremiumUpsellLauncher
import premium.upsell.UpgradeWidgetCard
import app.quiz.data.KmmAwareQuizRepository
import app.quiz.data.QuizPreferenceStore
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.ui.DeviceLayoutHelper
import app.service.test.QuizStateStore
import app.service.test.TestRepository
import app.exam.result.ExamSubjectResultHandler
import app.exam.result.LoadDataUseCase
import app.exam.result.GetTabListUseCase
import app.user.UserRepository
import app.util2.ConsumableValue
import app.util2.launchSafely
import app.util2.safeWithContext
import app.ui.exam.ExamSubjectViewModel

class TestExamPresenter(view: CoreView, private val param: TestExamArgs) :
    CorePresenter<ExamSubjectViewModel>(view) {

    /**
     * Holds the latest tab or data load, so setLoadJob can cancel it. Download and cache-check
     * coroutines are never stored here.
     */
    private var pendingJob: Job? = null

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var examRepository: ExamRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var subjectRepository: QuizPreferenceStore

    @Inject
    lateinit var screenUtils: DeviceLayoutHelper

    @Inject
    lateinit var quizRepository: KmmAwareQuizRepository

    @Inject
    lateinit var downloadManager: DownloadManager2

    @Inject
    lateinit var loadQuizAnswerWithDialogUseCase: LoadQuizAnswerWithDialogUseCase

    @Inject
    lateinit var testRepository: TestRepository

    @Inject
    lateinit var testSharedPreference: QuizStateStore

    @Inject
    lateinit var generalRepository: GeneralRepository

    @Inject
    lateinit var selectSubjectIfNeededUsecase: ExamSubjectResultHandler

    @Inject
    lateinit var getTabListUseCase: GetTabListUseCase

    @Inject
    lateinit var loadDataUseCase: LoadDataUseCase

    companion object {}

    override fun injectDependencies() {
        NetworkClientFactory.createClient().injectTestExamPresenter(this)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        load()
        // Busy is posted as true for every type except FLASHCARD. postValue applies the value
        // later on the main thread, not at once.
        viewModel.busy.postValue(param.onlyShowType != TestExamArgs.ExamType2.FLASHCARD)
    }

    private fun load() {
        viewModel.selectedSubject.value = examRepository.getSavedSubject()
        setLoadJob(coroutineScope.launch {
            // A non-empty options list means the view model already has items, so nothing is
            // reloaded. A selectedSubjectId of -1 means no subject is set, so nothing can be
            // loaded.
            if (viewModel.options.value.isNotEmpty() || viewModel.selectedSubjectId == -1) {
                return@launch
            }
            // Tabs must be loaded before data, because loadData uses the selected tab that loadTab
            // stores.
            loadTab()
            loadData()
        })
        // Runs outside the load job, so a later setLoadJob call does not cancel it.
        checkPreviousDownload()
    }

    fun loadMoreData() {
        // Only pages further when no load is running, the last page brought items (hasMorePages)
        // and _page is not 1.
        if (viewModel.showProgress || !viewModel.hasMorePages || viewModel.page == 1) {
            return
        }
        // The first page is loaded only by load, refreshAll or changeTab; this method only fetches
        // further pages.
        setLoadJob(coroutineScope.launch { loadData() })
    }

    private suspend fun loadData() {
        safeWithContext {
            // Errors are not handled through safeWithContext here; they go to the use case as a
            // callback ending in onResponseError.
            loadDataUseCase(viewModel, param, { onResponseError(it) })
        }
    }

    /**
     * Called on an HTTP 403. It persists the free settings before emitting EVENT_NEED_PREMIUM, so
     * the view reacts to settings that are already saved.
     */
    fun clearSubscription(){
        val appSettings = userRepository.getAppSettings()
        appSettings.resetToFree()
        userRepository.setAppSettings(appSettings)
        viewModel.addEvent(ConsumableValue("EVENT_NEED_PREMIUM"))
    }

    private suspend fun loadTab() {
        safeWithContext(errorHandler = ::onResponseError) {
            val response = getTabListUseCase.loadTabs(
                viewModel.selectedSubjectId,
                param.onlyShowType,
                viewModel.items.value.firstOrNull { it.isSelected }?.id ?: param.onlyShowType?.toSlug()
            )
            viewModel.categories = response.tabType
            // Set at once: loadData reads the selected tab right after.
            viewModel.items.value = response.tabs
        }
    }

    private fun buildLocalPath(zipUrl: String): String {
        val uri = Uri.parse(zipUrl)
        // Uses only the last URL segment. For example, a URL ending in bio.zip gives exam/bio.zip,
        // so two subjects with the same file name would share one path.
        return "exam${File.separator}${uri.lastPathSegment}"
    }

    private fun observeDownload(id: Long, viewLifecycleOwner: LifecycleOwner) {
        // The unique work name is the path DownloadManager2 reports for the id. Only the first
        // WorkInfo is read, and the observer stops when viewLifecycleOwner is destroyed.
        WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData(downloadManager.getFilePath(id).orEmpty())
            .observe(viewLifecycleOwner) { list ->
                list.firstOrNull()?.let { status ->
                    when (status.state) {
                        WorkInfo.State.ENQUEUED -> viewModel.subjectId.postValue(0)
                        WorkInfo.State.RUNNING -> {
                            // If the worker has published no PROGRESS value yet, 1 is shown.
                            val progress = status.progress.getInt("PROGRESS", 1)
                            viewModel.subjectId.postValue(progress)
                        }
                        WorkInfo.State.SUCCEEDED -> {
                            viewModel.subjectId.postValue(100)
                            // Clearing result on success means the next button press sees progress
                            // 100 and asks to delete, not to cancel.
                            viewModel.result.postValue(null)
                        }
                        // BLOCKED and any other state leave the shown progress unchanged.
                        WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> resetProgress()
                        else -> {}
                    }
                }
            }
    }

    fun isPremium():Boolean{
        return userRepository.getAppSettings().hasPremiumAccess()
    }

    fun onItemClicked(it: TestExamQuizItemModel, fragmentManager: FragmentManager?) {
        // Every item type requires premium access; without it only the upsell is shown.
        if (!isPremium()) {
            showPremiumPrompt(fragmentManager)
            return
        }
        when (it.type) {
            Chapter.ItemType.QUIZ -> onExamItemClicked(it.slug)
            Chapter.ItemType.FLASHCARD,
            Chapter.ItemType.ACTIVE_RECALL ->
                onFlashCardClicked(it.slug)
        }
    }

    private fun onExamItemClicked(id: String) {
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            // Uses request code 1123, the same code as the flashcard screen, so a result handler
            // cannot tell the two apart by code.
            loadQuizAnswerWithDialogUseCase.invoke(
                context, id,
                requestCode = 1123
            )
        }
    }

    private fun onFlashCardClicked(id: String) {
        coroutineScope.launchSafely(onError = ::onFlashCardError) {
            // The flashcard is fetched before the activity starts. A failure goes to
            // onFlashCardError and no screen opens.
            val flashCard = requestWithLoading { testRepository.getFlashCard(id) }
            (context as Activity).startActivityForResult(
                TakeFlashcardActivity.createIntent(context, flashCard, testSharedPreference),
                1123
            )
        }
    }

    /**
    flashcard error handler
     */
    private fun onFlashCardError(throwable: Throwable) {
        // Only HTTP errors show a snackbar. Any other throwable is dropped without feedback.
        when (throwable) {
            is HttpException -> {
                val error =  context.resources.getString(StringIds.flashcardLoadError)
                PdsSnackBar.make(context,
                    error.toString(),
                    PdsSnackBar.Duration.SHORT
                ).show2()
            }
        }
    }

    private fun showPremiumPrompt(fragmentManager: FragmentManager?) {
        // The fragment manager is only tested for null. The upsell is launched from context.
        if (fragmentManager != null) {
            PremiumUpsellLauncher.launch(context)
        }
    }

    private fun onResponseError(throwable: Throwable) {
        when (throwable) {
            is HttpException -> {
                // Only code 403 is handled: the subscription is reset to free and the server
                // message is shown. Other codes and non-HTTP errors are ignored.
                when (throwable.code) {
                    403 -> {
                        clearSubscription()
                        PdsSnackBar.make(
                            context,
                            throwable.message,
                            PdsSnackBar.Duration.SHORT
                        ).show2()
                    }
                }
            }
        }
    }

    /**
     * Returns paging to its starting state before a new first page is loaded. hasMorePages is set
     * true so later pages can be requested again.
     */
    private fun resetPaging() {
        viewModel.page = 1
        viewModel.hasMorePages = true
        viewModel.showProgress = false
        viewModel.lastChapterId = -1
        (viewModel.options.value as MutableList<TestExamItemModel>).clear()
        viewModel.options.refresh()
    }

    private fun resetProgress() {
        viewModel.subjectId.postValue(-1)
        viewModel.result.postValue(null)
    }

    private fun setLoadJob(value: Job) {
        // Cancelling before replacing keeps a slower, older load from writing its items after the
        // new one.
        this.pendingJob?.cancel()
        this.pendingJob = value
    }

    private fun startDownload(viewLifecycleOwner: LifecycleOwner) {
        // Shows progress 0 at once, before the URL lookup. If the lookup returns null, the
        // coroutine exits and nothing resets this value.
        viewModel.subjectId.postValue(0)
        coroutineScope.launch {
            val downloadUrl = quizRepository.getSubjectName(viewModel.selectedSubjectId) ?: return@launch
            // All three notifications open MainActivity with an empty TabParcel.
            val uiIntent = MainActivity.createIntent(context, TabParcel())
            val downloadPath = buildLocalPath(downloadUrl)
            val successNotification = NotificationContent(
                title = context.getString(StringIds.downloadSuccessTitle),
                message = context.getString(StringIds.downloadSuccessText),
                action = uiIntent
            )
            val cancelNotification = NotificationContent(
                title = context.getString(StringIds.downloadCancelTitle),
                message = context.getString(StringIds.downloadCancelText),
                action = uiIntent
            )
            val errorNotification = NotificationContent(
                title = context.getString(StringIds.downloadErrorTitle),
                message = context.getString(StringIds.downloadErrorText),
                action = uiIntent
            )
            val result = downloadManager.startDownload(
                url = downloadUrl,
                filePath = downloadPath,
                downloaderReceiverKey = "ExamDownloadReceiver",
                onCompleteIntent = successNotification,
                onGoingIntent = cancelNotification,
                onFailedIntent = errorNotification
            )
            // Result is posted before observing, so a button press during the download finds it
            // and cancels.
            viewModel.result.postValue(result)
            observeDownload(result.downloadId, viewLifecycleOwner)
        }
    }

    private fun cancelDownload() {
        val result = viewModel.result.value
        // With no stored result, -1 is passed as the id.
        downloadManager.cancelDownload(result?.downloadId ?: -1)
        resetProgress()
    }

    private fun checkPreviousDownload() {
        coroutineScope.launch {
            // Without a yearId the previous progress value stays as it was.
            val yearId = userRepository.getAppSettings().yearId ?: return@launch
            val isCached = withContext(Dispatchers.IO) {
                examRepository.isSubjectCached(yearId, viewModel.selectedSubjectId)
            }
            // A cached subject shows 100, so the button then offers deletion, not download.
            viewModel.subjectId.postValue(if (isCached) 100 else -1)
        }
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): ExamSubjectViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(
            id,
            ExamSubjectViewModel::class.java
        )
    }

    fun onDownloadButtonClicked(viewLifecycleOwner: LifecycleOwner) {
        // Example: at progress 40 with a result stored, a press cancels; at -1 with no result, it
        // starts a download; at 100, it emits EXAM_REQUEST_DELETE_QUIZ.
        if (viewModel.subjectId.value != 100) {
            if (viewModel.result.value != null) {
                cancelDownload()
            } else {
                startDownload(viewLifecycleOwner)
            }
        } else {
            viewModel.addEvent(ConsumableValue("EXAM_REQUEST_DELETE_QUIZ"))
        }
    }

    fun onSubjectSelected(it: ExamSubjectItemModel) {
        // Download state belongs to the old subject, so it is cleared before the new subject is
        // saved and loaded.
        resetProgress()
        examRepository.saveSubjectPreference(it)
        viewModel.selectedSubject.postValue(it)
        refreshAll()
        // Runs after the refresh so the cache check reads the newly saved subject's id.
        checkPreviousDownload()
    }

    fun refreshAll() {
        resetPaging()
        setLoadJob(coroutineScope.launch {
            loadTab()
            loadData()
        })
    }

    fun openGeneralInfo() {
        UpgradeWidgetCard.showCard(
            context,
            isShowButtonPremiumButton = generalRepository.isPremiumEntryPointEnabled
        )
    }

    fun launchSubjectSelect(selectSubjectResult: ActivityResultLauncher<Intent>) {
        selectSubjectResult.launch(
            ExamSubjectActivity.newIntent(context, ExamSubjectParam(false, param))
        )
    }

    fun changeTab(id: String) {
        resetPaging()
        // Marks exactly the tab whose id matches as selected. Tabs are not refetched, only the
        // items for the chosen tab.
        viewModel.items.value.forEach { item ->
            item.isSelected = item.id == id
        }
        setLoadJob(coroutineScope.launch { loadData() })
    }

    fun deleteOfflineTest() {
        coroutineScope.launch {
            // Deleting is set false again even when no yearId exists, because the early return
            // leaves only the withContext block.
            viewModel.deleting.postValue(true)
            withContext(Dispatchers.IO) {
                val yearId = userRepository.getAppSettings().yearId ?: return@withContext
                val names = examRepository.getSubjectNames(yearId, viewModel.selectedSubjectId)
                quizRepository.saveQuizSlugs(names.orEmpty())
                examRepository.saveSubjects(yearId, viewModel.selectedSubjectId)
            }
            // After the stored data is changed, progress returns to -1, so the button offers
            // download again.
            resetProgress()
            viewModel.deleting.postValue(false)
        }
    }
}
