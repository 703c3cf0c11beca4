/*
 * Drives the quiz home screen by loading greeting, card content, cached web-view labels, a daily
 * pop-up news item, subscription state and user settings, and posting each into QuizViewModel's
 * LiveData fields. onCreate starts most loads in a fixed order, onViewAttached re-reads user
 * settings on every attach, and onViewDetached cancels the shared coroutineScope that the network
 * loads run on. Navigation methods build intents from cards or news URLs and start them on the
 * presenter's context. Dependencies are field-injected in inject(), so they must not be touched
 * before it runs.
 */
package app.quiz2

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.home.cards.SubjectProgressCard
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.KeyValueBuilder
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.quiz.news.NewsContentType
import com.prirevel.app.model.quiz.widget.QuizWidgetModel
import com.prirevel.app.model.web_view.list.WebViewListResponse
import com.prirevel.app.ui.quiz.level.QuizLevelActivity
import com.prirevel.app.ui.web.MainWebActivity
import app.quiz.data.KmmAwareQuizRepository
import app.network4.NetworkClientFactory
import app.network2.GeneralRepository
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.cancel
import app.news.mapper.NewsMapper
import app.ui.DailyRefreshChecker
import app.resources2.PdsSnackBar
import com.prirevel.app.R
import app.subject.SubjectInfo
import app.quiz.home.HomeQuizContentUseCase
import app.user.UserRepository
import app.util2.launchSafely
import web.WebPageUrl
import app.webview.WebViewCache

class QuizPresenter(coreView: CoreView) : CorePresenter<QuizViewModel>(coreView) {

    companion object

    @Inject
    lateinit var contentRepository: KmmAwareQuizRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var generalRepository: GeneralRepository

    @Inject
    lateinit var webViewSharedPreferenceService: WebViewCache

    @Inject
    lateinit var dataSource: NewsMapper

    @Inject
    lateinit var popUpNewsUtils: DailyRefreshChecker

    @Inject
    lateinit var getHomeQuizContentUseCase: HomeQuizContentUseCase

    /**
     * The network call runs only when the daily check says a refresh is due, so later opens on the
     * same day post nothing and keep the current newsPopUp value.
     */
    private fun loadNewsPopUp() {
        if (popUpNewsUtils.isDailyRefreshDue()) {
            launchSafely(coroutineScope) {
                val popUpNews = safeApiCall {
                    generalRepository.getPopUpNews()
                }
                viewModel.newsPopUp.postValue(popUpNews)
            }
        }
    }

    private fun loadWebViewResponse() {
        // A null cached list skips posting, leaving subtitle and profile at their previous or
        // empty default values.
        webViewSharedPreferenceService.getWebViewList()?.let { response ->
            populateWebViewData(response)
        }
    }

    private fun populateWebViewData(response: WebViewListResponse) {
        // The subtitle is filled from the response's leaderboard field, not from a subtitle field.
        viewModel.subtitle.postValue(response.leaderboard)
        viewModel.profile.postValue(response.profile)
    }

    private fun setGreeting() {
        val calendar = Calendar.getInstance()
        // Picks the greeting by the device's local hour: 0 to 11 morning, 12 and 13 afternoon, 14
        // to 19 evening, and 20 to 23 fall to the else branch, so 13 gives afternoon and 14 gives
        // evening.
        val currentHour24 = calendar[Calendar.HOUR_OF_DAY]
        viewModel.greeting.postValue(
            when (currentHour24) {
                in 0..11 -> {
                    context().getString(R.string.greeting_morning)
                }
                in 12..13 -> {
                    context().getString(R.string.greeting_afternoon)
                }
                in 14..19 -> {
                    context().getString(R.string.greeting_evening)
                }
                else -> {
                    context().getString(R.string.good_night)
                }
            },
        )
    }

    /**
     * Writes the failing content type and URL into the builder supplied by setCustomKeys, so a
     * later crash report carries the link that could not be opened.
     */
    private fun addCrashKeys(
        contentType: NewsContentType,
        url: String,
        b: KeyValueBuilder,
    ) {
        b.key("content_type", contentType.toString())
        b.key("url", url.toString())
    }

    /**
     * Runs the greeting, content, cached web-view data, pop-up news and subscription flag steps
     * once per creation; user settings are left to onViewAttached.
     */
    override fun onCreate() {
        super.onCreate()
        setGreeting()
        loadContent()
        loadWebViewResponse()
        loadNewsPopUp()
        publishSubscriptionStatus()
    }

    override fun inject() {
        // Injects the @Inject dependencies above
        NetworkClientFactory.instance.createClient().injectQuizPresenter(this)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        refreshUserData()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Cancels every coroutine running on coroutineScope, so loads still in flight when the
        // view goes away post nothing.
        coroutineScope.coroutineContext.cancel()
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): QuizViewModel {
        // Keyed by id, so the same owner and id return the same QuizViewModel instance.
        return ViewModelProvider(viewModelStoreOwner)[id, QuizViewModel::class.java]
    }

    fun publishSubscriptionStatus() {
        viewModel.subscribed.postValue(generalRepository.isSubscriptionFormEnabled)
    }

    fun updateSubscriptionInfo(quizWidgetModel: QuizWidgetModel?) {
        // When the subscription form is disabled, and also for a null model, subscriptionInfo
        // keeps its current value.
        if (!generalRepository.isSubscriptionFormEnabled) {
            return
        }
        quizWidgetModel?.let {
            viewModel.subscriptionInfo.postValue(it.subscriptionInfo)
        }
    }

    fun openQuizLevel(it: SubjectProgressCard) {
        context().startActivity(
            QuizLevelActivity.createIntent(
                context(),
                SubjectInfo(it.id, it.subjectName, it.color, it.currentPage),
            ),
        )
    }

    /**
     * A null URL returns without doing anything; any exception thrown while building or starting
     * the intent shows a long error toast and records the content type and URL as crash keys
     * instead of propagating.
     */
    fun openContent(url: String?, contentType: NewsContentType) {
        url ?: return
        try {
            val intent =
                when (contentType) {
                    NewsContentType.WEBVIEW ->
                        MainWebActivity.createIntent(
                            context(),
                            WebPageUrl(url),
                        )

                    // Deep links and plain links both go through ACTION_VIEW, leaving the system
                    // to resolve which app handles the URI.
                    NewsContentType.DEEPLINK, NewsContentType.LINK ->
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url),
                        )
                }
            context().startActivity(intent)
        } catch (ex: Exception) {
            PdsSnackBar.makeToast(
                context(),
                context().getString(R.string.something_went_wrong_try_again_later),
                PdsSnackBar.Duration.LONG,
            ).show()
            Firebase.crashlytics.setCustomKeys {
                addCrashKeys(contentType, url, this)
            }
        }
    }

    /**
     * Reloads the cards and the notification flag but not the greeting, pop-up or user settings.
     */
    fun refreshContent() {
        loadContent()
        syncNotification()
    }

    fun syncNotification() {
        launchSafely(coroutineScope) {
            val notification =
                safeApiCall {
                    userRepository.getNotification(1, false)
                }
            viewModel.notificationEnabled.postValue(notification.isEnabled())
        }
    }

    fun refreshUserData() {
        viewModel.userInfo.postValue(userRepository.getAppSettings())
    }

    private fun loadContent() {
        // Runs through safeLaunchWithLoading and posts the use case result as the full card list.
        coroutineScope.safeLaunchWithLoading {
            viewModel.leaderboard.postValue(getHomeQuizContentUseCase.load())
        }
    }
}
