package com.prirevel.app.ui.fragment.test_exam

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import answer.LoadQuizAnswerWithDialogUseCase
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
import h.d_2
import i3.C_2
import i3.D_2
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.main.TabParcel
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
import app.exam.result.TabListUseCase
import app.user.UserRepository
import app.util2.ConsumableValue
import app.util2.launchSafely
import app.util2.safeWithContext
import app.ui.exam.ExamSubjectViewModel

class TestExamPresenter(view: CoreView, private val param: TestExamArgs) :
    CorePresenter<ExamSubjectViewModel>(view) {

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
    lateinit var getTabListUseCase: TabListUseCase

    @Inject
    lateinit var loadDataUseCase: LoadDataUseCase

    companion object

    override fun injectDependencies() {
        NetworkClientFactory.createClient().inject(this)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        load()
        // busy is given true for every exam type except FLASHCARD.
        viewModel.busy.p(param._type != TestExamArgs.ExamType2.FLASHCARD)
    }

    private fun load() {
        viewModel.selectedSubject.p(examRepository.savedSubject)
        setLoadJob(coroutineScope.launch {
            // Skips fetching when options are already loaded, such as when the view reattaches to
            // a retained view model, or when no subject is selected (-1).
            if (viewModel._options.f().isNotEmpty() || viewModel.selectedSubjectId == -1) {
                return@launch
            }
            loadTab()
            loadData()
        })
        checkPreviousDownload()
    }

    fun loadMoreData() {
        // Only pages further when no load is running, _showEmpty is false and _page is not 1.
        if (viewModel._showProgress || !viewModel._showEmpty || viewModel._page == 1) {
            return
        }
        setLoadJob(coroutineScope.launch { loadData() })
    }

    private suspend fun loadData() {
        safeWithContext {
            loadDataUseCase.load(viewModel, param, { onResponseError(it) })
        }
    }

    fun clearSubscription(){
        val appSettings = userRepository.appSettings
        appSettings.resetToFree()
        userRepository.appSettings = appSettings
        viewModel.addEvent(ConsumableValue("EVENT_NEED_PREMIUM"))
    }

    private suspend fun loadTab() {
        safeWithContext(error = ::onResponseError) {
            val response = getTabListUseCase.loadTabs(
                viewModel.selectedSubjectId,
                param._type,
                viewModel._items.f().firstOrNull { it.isSelected }?.id ?: param._type?.toTabId()
            )
            viewModel._categories = response._tabType
            viewModel._items.p(response._tabs)
        }
    }

    private fun buildLocalPath(zipUrl: String): String {
        val uri = Uri.parse(zipUrl)
        return "exam${File.separator}${uri.lastPathSegment}"
    }

    private fun observeDownload(id: Long, viewLifecycleOwner: LifecycleOwner) {
        D_2.k(context).l(downloadManager.getFilePath(id))
            .observe(viewLifecycleOwner) { list ->
                list.firstOrNull()?.let { status ->
                    when (status.b()) {
                        // subjectId holds the download state: -1 means none, 0 means queued or
                        // just started, values in between mean progress, and 100 means downloaded.
                        C_2.c_2.ENQUEUED -> viewModel.subjectId.p(0)
                        C_2.c_2.RUNNING -> {
                            val progress = status.a().i("PROGRESS", 1)
                            viewModel.subjectId.p(progress)
                        }
                        C_2.c_2.SUCCEEDED -> {
                            // Clearing result after success makes the download button offer
                            // deletion instead of cancel.
                            viewModel.subjectId.p(100)
                            viewModel.result.p(null)
                        }
                        C_2.c_2.FAILED -> resetProgress()
                        else -> {}
                    }
                }
            }
    }

    fun isPremium():Boolean{
        return userRepository.appSettings._hasPremiumAccess()
    }

    fun onItemClicked(it: TestExamQuizItemModel, fragmentManager: FragmentManager?) {
        // Non-premium users get the upsell and no quiz or flashcard is opened.
        if (!isPremium()) {
            showPremiumPrompt(fragmentManager)
            return
        }
        when (it.type) {
            TestExamQuiz.TestExamQuizType.QUIZ -> onExamItemClicked(it.slug)
            TestExamQuiz.TestExamQuizType.FLASHCARD,
            TestExamQuiz.TestExamQuizType.ACTIVE_RECALL ->
                onFlashCardClicked(it.slug)
        }
    }

    private fun onExamItemClicked(id: String) {
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            loadQuizAnswerWithDialogUseCase.invoke(
                context, id,
                requestCode = 1123
            )
        }
    }

    private fun onFlashCardClicked(id: String) {
        coroutineScope.launchSafely(onError = ::onFlashCardError) {
            val flashCard = requestWithLoading { testRepository.getFlashCard(id) }
            (context as Activity).startActivityForResult(
                TakeFlashcardActivity.newIntent(context, flashCard, testSharedPreference),
                1123
            )
        }
    }

    /**
    flashcard error handler
     */
    private fun onFlashCardError(throwable: Throwable) {
        // Only HTTP failures show a message; any other error is ignored.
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
        // The upsell opens only when a FragmentManager is supplied, although it is not passed on.
        if (fragmentManager != null) {
            PremiumUpsellLauncher.launch(context)
        }
    }

    private fun onResponseError(throwable: Throwable) {
        when (throwable) {
            is HttpException -> {
                when (throwable.code) {
                    // A 403 is treated as lost premium access: local settings are downgraded to
                    // free, EVENT_NEED_PREMIUM is emitted and the server message is shown. Other
                    // errors are ignored.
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
     * Returns paging to the first page and empties the loaded options so the next load starts
     * fresh.
     */
    private fun resetPaging() {
        viewModel._page = 1
        viewModel._showEmpty = true
        viewModel._showProgress = false
        viewModel._selectedIndex = -1
        viewModel._options.f().clear()
        viewModel._options.q()
    }

    private fun resetProgress() {
        viewModel.subjectId.p(-1)
        viewModel.result.p(null)
    }

    /**
     * Cancels the previous load before keeping the new one, so a refresh, tab change or next page
     * cannot race an older request writing into the same view model.
     */
    private fun setLoadJob(value: Job) {
        this.pendingJob?.cancel()
        this.pendingJob = value
    }

    private fun startDownload(viewLifecycleOwner: LifecycleOwner) {
        viewModel.subjectId.p(0)
        coroutineScope.launch {
            // The returned value is used both as the download URL and to build the local file
            // path.
            val downloadUrl = quizRepository.getSubjectName(viewModel.selectedSubjectId)
            val uiIntent = MainActivity.newIntent(context, TabParcel())
            val downloadPath = buildLocalPath(downloadUrl)
            val successNotification = NotificationContent(
                title = context.getString(StringIds.downloadSuccessTitle),
                text = context.getString(StringIds.downloadSuccessText),
                uiIntent = uiIntent
            )
            val cancelNotification = NotificationContent(
                title = context.getString(StringIds.downloadCancelTitle),
                text = context.getString(StringIds.downloadCancelText),
                uiIntent = uiIntent
            )
            val errorNotification = NotificationContent(
                title = context.getString(StringIds.downloadErrorTitle),
                text = context.getString(StringIds.downloadErrorText),
                uiIntent = uiIntent
            )
            val result = downloadManager.startDownload(
                downloadUrl = downloadUrl,
                downloadFilePath = downloadPath,
                receiver = "ExamDownloadReceiver",
                successNotification = successNotification,
                cancelNotification = cancelNotification,
                errorNotification = errorNotification
            )
            // Stored before observing so cancelDownload can find the downloadId while the download
            // is still running.
            viewModel.result.p(result)
            observeDownload(result.downloadId, viewLifecycleOwner)
        }
    }

    private fun cancelDownload() {
        val result = viewModel.result.f()
        // Passes -1 when no download is recorded.
        downloadManager.cancelDownload(result?.downloadId ?: -1)
        viewModel.result.p(null)
    }

    private fun checkPreviousDownload() {
        coroutineScope.launch {
            // Without a yearId the current download state is left unchanged.
            val yearId = userRepository.appSettings.yearId ?: return@launch
            val isCached = withContext(Dispatchers.IO) {
                examRepository.isSubjectCached(yearId, viewModel.selectedSubjectId)
            }
            viewModel.subjectId.p(if (isCached) 100 else -1)
        }
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): ExamSubjectViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(
            id,
            ExamSubjectViewModel::class.java
        )
    }

    fun onDownloadButtonClicked(viewLifecycleOwner: LifecycleOwner) {
        // 100 means the subject is cached, so the button asks to delete it. Otherwise an active
        // result means cancel, and no result means start.
        if (viewModel.subjectId.f() != 100) {
            if (viewModel.result.f() != null) {
                cancelDownload()
            } else {
                startDownload(viewLifecycleOwner)
            }
        } else {
            viewModel.addEvent(ConsumableValue("EXAM_REQUEST_DELETE_QUIZ"))
        }
    }

    fun onSubjectSelected(it: ExamSubjectItemModel) {
        // The old subject's download state is cleared first, and the cache is re-checked only
        // after the new subject is saved and shown.
        resetProgress()
        examRepository.saveSubjectPreference(it)
        viewModel.selectedSubject.p(it)
        refreshAll()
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
            isPremiumEntryPointEnabled = generalRepository.isPremiumEntryPointEnabled
        )
    }

    fun launchSubjectSelect(selectSubjectResult: d_2<Intent>) {
        selectSubjectResult.a(
            ExamSubjectActivity.newIntent(context, ExamSubjectParam(false, param))
        )
    }

    fun changeTab(id: String) {
        // Only the tab whose id matches stays selected; only data is reloaded, not the tab list.
        resetPaging()
        viewModel._items.f().forEach { item ->
            item.isSelected = item.id == id
        }
        setLoadJob(coroutineScope.launch { loadData() })
    }

    fun deleteOfflineTest() {
        coroutineScope.launch {
            viewModel.deleting.p(true)
            withContext(Dispatchers.IO) {
                // With no yearId nothing is deleted, but progress is still reset and deleting is
                // still set back to false below.
                val yearId = userRepository.appSettings.yearId ?: return@withContext
                val names = examRepository.getSubjectNames(yearId, viewModel.selectedSubjectId)
                quizRepository.deleteCachedQuizzes(names)
                examRepository.saveSubjects(yearId, viewModel.selectedSubjectId)
            }
            resetProgress()
            viewModel.deleting.p(false)
        }
    }
}
