/*
 * Drives the child options screen. It fills its view model from a ChildData, starts the online
 * class, subscription, web or external screens, and removes the child through the parent
 * repository. inject must fill both injected fields before any method that uses them runs.
 * removeChild reads the child id that bindChildData stored, so binding must come first. A
 * successful removal is passed to the screen as an event on the view model.
 */
package app.child.option

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.crashlytics.configureCrashlytics
import app.navigation5.IntentProvider
import app.network4.NetworkClientFactory
import app.parent.api.ParentRepository
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.util2.ConsumableValue
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import com.prirevel.app.model.quiz.news.NewsContentType
import com.prirevel.app.ui.online_class.subject_list.OnlineClassActivity
import com.prirevel.app.ui.web.MainWebActivity
import app.network.HttpException
import onlineclass.OnlineClassActivityParam
import onlineclass.OnlineClassType
import parcel.UserSubscription
import web.WebPageUrl

class ChildOptionPresenter(view: CoreView) : CorePresenter<ChildOptionViewModel>(view) {

    @Inject
    lateinit var goalNavigationService: IntentProvider

    @Inject
    lateinit var parentRepository: ParentRepository

    override fun inject() {
        NetworkClientFactory.instance.createClient().injectChildOptionPresenter(this)
    }

    override fun createViewModel(viewModelTag: String, viewModelStoreOwner: ViewModelStoreOwner): ChildOptionViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(viewModelTag, ChildOptionViewModel::class.java)
    }

    /**
     * Only the id, report URL and leaderboard URL are kept here. The image, history, profile and
     * subscription fields of ChildData are not stored.
     */
    fun bindChildData(data: ChildData) {
        with(viewModel) {
            childId.value = data.childId
            reportUrl.value = data.reportUrl
            leaderboardUrl.value = data.leaderboardUrl
        }
    }

    fun openOnlineClass(childId: Int) {
        val intent = OnlineClassActivity.createIntent(
            activity,
            OnlineClassActivityParam(OnlineClassType.CHILD_CLASS, childId = childId)
        )
        activity.startActivity(intent)
    }

    fun openSubscription(childId: Int, subscriptionType: String) {
        activity.startActivity(
            goalNavigationService.buildScreenIntent(
                activity,
                UserSubscription(childId, userSubscriptionType = subscriptionType)
            )
        )
    }

    fun removeChild() {
        coroutineScope.safeLaunchWithLoading(
            onError = {
                when (it) {
                    is HttpException -> {
                        // A 403 response shows the server's message in a short snackbar and stops
                        // there. Every other HTTP code, and any other error, goes to
                        // handleThrowable.
                        when (it.code) {
                            403 -> {
                                PdsSnackBar.make(activity, it.message, PdsSnackBar.Duration.SHORT)
                                    .show2()
                            }
                            else -> handleThrowable(it)
                        }
                    }
                    else -> handleThrowable(it)
                }
            }
        ) {
            // Uses the id last set by bindChildData, or 0 if nothing was bound. The snackbar and
            // the success event follow only when the request returns without throwing.
            val parentResponse = requestWithLoading { parentRepository.removeChild(viewModel.childId.value) }
            PdsSnackBar.make(activity, parentResponse.message, PdsSnackBar.Duration.LONG)
                .show2()
            viewModel.addEvent(ConsumableValue("SUCCESS_REMOVE_CHILD"))
        }
    }

    /**
     * A null URL does nothing. WEBVIEW content opens inside the app, while deep links and plain
     * links go to whatever activity handles ACTION_VIEW for the parsed URI.
     */
    fun openContent(contentUrl: String?, contentType: NewsContentType = NewsContentType.WEBVIEW) {
        contentUrl ?: return
        try {
            val intent: Intent =
                when (contentType) {
                    NewsContentType.WEBVIEW -> {
                        MainWebActivity.createIntent(activity, WebPageUrl(contentUrl))
                    }
                    NewsContentType.DEEPLINK,
                    NewsContentType.LINK -> Intent(Intent.ACTION_VIEW, Uri.parse(contentUrl))
                }
            activity.startActivity(intent)
        } catch (exception: Exception) {
            // If building or starting the intent throws, for example when no activity can handle
            // the URI, the user sees an error snackbar and Crashlytics records the content type
            // and URL as custom keys.
            PdsSnackBar.make(activity, activity.getString(StringIds.open_content_error), PdsSnackBar.Duration.LONG).show2()
            FirebaseCrashlytics.getInstance().configureCrashlytics {
                setCustomKey("content_type", contentType.toString())
                setCustomKey("url", contentUrl.toString())
            }
        }
    }

    companion object
}
