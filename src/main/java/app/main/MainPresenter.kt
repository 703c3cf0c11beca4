/*
 * Presenter for the main tabbed screen. onCreate fills the injected fields, and createViewModel
 * supplies the TabViewModel that selectTab and setCurrentTab write to. onStart starts a round of
 * background syncs in coroutineScope, each wrapped in safeCall so that a thrown failure becomes a
 * Result.Error handled per task. Pending quiz answers are resubmitted one at a time with snackbar
 * progress, and any that fail are stored again for the next start.
 */
package app.main

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.exam.ExamRepository
import app.exam.result.ExamSubjectResultHandler
import app.navigation.DeepLinkIntentFactory
import app.network2.GeneralRepository
import app.network4.NetworkClientFactory
import app.quiz.data.KmmAwareQuizRepository
import app.quiz.data.QuizPreferenceStore
import app.resources2.NavTab
import app.resources2.PdsSnackBar
import app.response.Result
import app.ui.DeviceLayoutHelper
import app.user.UserRepository
import app.webview.WebViewCache
import app.webview.WebViewRepository
import reminder.StudentReminderService
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class MainPresenter(private val coreView: CoreView) : CorePresenter<TabViewModel>(coreView) {
    @Inject
    lateinit var sessionTracker: DeviceLayoutHelper

    @Inject
    lateinit var webViewNavigationService: DeepLinkIntentFactory

    @Inject
    lateinit var webViewRepository: WebViewRepository

    @Inject
    lateinit var quizRepository: KmmAwareQuizRepository

    @Inject
    lateinit var examRepository: ExamRepository

    @Inject
    lateinit var accountSessionService: ExamSubjectResultHandler

    @Inject
    lateinit var contentNotifier: GeneralRepository

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var quizSharedPreference: QuizPreferenceStore

    @Inject
    lateinit var webViewSharedPreferenceService: WebViewCache

    @Inject
    internal lateinit var userRepository: UserRepository

    @Inject
    lateinit var lastVisitReminderService: StudentReminderService

    fun hasPremiumAccess(): Boolean {
        return true
    }

    override fun onCreate() {
        // Assigns every lateinit field above, so it must run before onStart or any other method
        // reads one; otherwise UninitializedPropertyAccessException is thrown.
        NetworkClientFactory.instance.createClient().injectMainPresenter(this)
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): TabViewModel {
        // The provider keys instances by id, so the same owner and id always return the same
        // TabViewModel.
        return ViewModelProvider(viewModelStoreOwner).get(id, TabViewModel::class.java)
    }

    /**
     * Runs a repository call; a thrown failure comes back as Result.Error instead.
     */
    private suspend fun <T, E> safeCall(call: suspend () -> Result<T, E>): Result<T, E> =
        try {
            call()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.Error(throwable = e)
        }

    fun isReviewPromptDue(): Boolean {
        // For example, counts 5 and 10 pass the count check and 7 does not. Zero is excluded on
        // its own because 0 % 5 is also 0.
        val badgeCount = userRepository.getBadgeCount()
        // Due on every fifth non-zero count
        return badgeCount != 0 && badgeCount % 5 == 0 &&
                (!userRepository.isNotificationEnabled() ||
                        hasPremiumAccess())
    }

    fun selectTab(tab: NavTab) {
        viewModel.selectedTab = tab
    }

    @JvmName("setCurrentTab")
    fun setCurrentTab(tab: NavTab) {
        viewModel.currentTab = tab
    }

    private fun loadWebViewList() {
        coroutineScope.launch {
            // Only a success reaches the cache. An error makes no save call, so the previously
            // cached list is not replaced here.
            val result = safeCall { webViewRepository.getWebViewList() }
            when (result) {
                is Result.Success -> {
                    webViewSharedPreferenceService.saveWebViewList(
                        result.data,
                    )
                }

                is Result.Error -> Unit
            }
        }
    }

    private fun checkPremium() {
        coroutineScope.launch {
            // The returned Result is discarded and only a thrown failure is absorbed, so this sync
            // is fire and forget.
            safeCall { userRepository.syncUserPremiumStatus() }
        }
    }

    private fun submitPendingAnswers() {
        val pendingQuiz = quizSharedPreference.getPendingExams()
        // With nothing pending, no snackbar is shown and no coroutine is launched.
        if (pendingQuiz.isEmpty()) {
            return
        }
        PdsSnackBar.make(
            contextView = coreView,
            message = "Submitting pending answer",
            duration = PdsSnackBar.Duration.SHORT
        ).show2()
        coroutineScope.launch {
            // Iterates over a copy so that entries can be removed from pendingQuiz inside the
            // loop. Each entry's first value is passed to postFinish and is also the key removed
            // on success.
            pendingQuiz.toList().forEach {
                val result =
                    safeCall { examRepository.postFinish(it.first, it.second) }
                // A failure keeps the entry and shows the offline message, once for each failed
                // entry.
                when (result) {
                    is Result.Success -> {
                        pendingQuiz.remove(it.first)
                        // Only the success that empties the collection shows the all-submitted
                        // message.
                        if (pendingQuiz.isEmpty()) {
                            PdsSnackBar.make(
                                contextView = coreView,
                                message = "All pending answer has been submitted",
                                duration = PdsSnackBar.Duration.SHORT
                            ).show2()
                        } else {
                            PdsSnackBar.make(
                                contextView = coreView,
                                message = "Quiz submitted",
                                duration = PdsSnackBar.Duration.SHORT
                            ).show2()
                        }
                    }

                    is Result.Error -> PdsSnackBar.make(
                        contextView = coreView,
                        message = "Your answer will be saved automatically when you connected to internet",
                        duration = PdsSnackBar.Duration.SHORT
                    ).show2()
                }
            }
            // Written back only after the whole loop, so the store ends up holding just the failed
            // entries; for example, three pending with one failure leaves one.
            quizSharedPreference.savePendingExams(pendingQuiz)
        }
    }

    private fun syncQuizModel() {
        coroutineScope.launch {
            val result = safeCall { quizRepository.getWidget() }
            val model = when (result) {
                is Result.Success -> result.data
                is Result.Error -> null
            }
            // A failed fetch passes null to saveWidget instead of skipping the save.
            quizSharedPreference.saveWidget(
                model
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The first four calls each launch their own coroutine and return at once, so their
        // network work is not ordered against each other.
        syncQuizModel()
        submitPendingAnswers()
        checkPremium()
        loadWebViewList()
        lastVisitReminderService.scheduleReminders()
    }

}
