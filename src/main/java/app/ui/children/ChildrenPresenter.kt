/*
 * Loads the parent's children screen and lets the parent open news content or switch into a
 * child's account. onCreate fills every injected field, so it has to run before onViewAttached.
 * onViewAttached then starts the children list, web view list, news popup and user info loads.
 * Each load writes its result either into ChildrenViewModel fields, which the view observes, or
 * into the web view cache. openContent and switchAccount leave the screen by starting another
 * activity.
 */
package app.ui.children

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.accountswitcher.AccountSwitchParams
import app.featureflags.FeatureFlags
import app.network4.NetworkClientFactory
import app.network2.GeneralRepository
import app.network5.getOrThrow
import app.parent.api.ParentRepository
import children.LoginAsChildRequest
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.response.Result
import app.ui.DailyRefreshChecker
import app.user.UserRepository
import app.user.UserUseCaseImpl
import app.util2.launchSafely
import web.WebPageUrl
import app.webview.WebViewCache
import app.webview.WebViewRepository
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.KeyValueBuilder
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.quiz.news.NewsContentType
import com.prirevel.app.ui.account_switcher.AccountSwitcherActivity
import com.prirevel.app.ui.web.MainWebActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import parenthome.GetParentHomeScreenListUseCase

class ChildrenPresenter(coreView: CoreView) : CorePresenter<ChildrenViewModel>(coreView) {

    @Inject lateinit var getParentHomeScreenListUseCase: GetParentHomeScreenListUseCase

    @Inject lateinit var userRepository: UserUseCaseImpl

    @Inject lateinit var parentRepository: ParentRepository

    @Inject lateinit var webViewRepository: WebViewRepository

    @Inject lateinit var generalRepository: GeneralRepository

    @Inject lateinit var webViewSharedPreferenceService: WebViewCache

    @Inject lateinit var accountRepository: UserRepository

    @Inject lateinit var popUpNewsUtils: DailyRefreshChecker

    @Inject lateinit var featureFlags: FeatureFlags

    override fun onCreate() {
        // Every lateinit field is set here, so if a load method ran before this call it would
        // throw UninitializedPropertyAccessException.
        NetworkClientFactory.instance.createClient().injectChildrenPresenter(this)
    }

    override fun onViewAttached() {
        super.onViewAttached()

        // The first three loads launch their own coroutines, so none of them waits for another;
        // loadUserInfo runs synchronously.
        loadChildrenList()
        loadWebViewList()
        loadNewsPopUp()
        loadUserInfo()
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner) =
        ViewModelProvider(viewModelStoreOwner).get(id, ChildrenViewModel::class.java)

    private fun loadChildrenList() {
        // On failure, mapError handles the error and the view model is left alone, so children and
        // emptyState keep their previous values.
        coroutineScope.launchSafely(onError = ::mapError) {
            val loadChildListUseCase = getParentHomeScreenListUseCase.invoke()
            viewModel.children.value = loadChildListUseCase.childrenList
            viewModel.emptyState.value = loadChildListUseCase.isParentChildrenEmpty
        }
    }

    private fun loadNewsPopUp() {
        // The popup is fetched only when the daily check reports it is due; otherwise newsPopUp
        // keeps its current value.
        if (popUpNewsUtils.isDailyRefreshDue()) {
                coroutineScope.launchSafely {
                    val newsResponse = safeApiCall { generalRepository.getPopUpNews() }
                    viewModel.newsPopUp.value = newsResponse
                }
        }
    }

    private fun loadWebViewList() {
        // This uses plain launch rather than launchSafely, and a Result.Error is dropped, so a
        // failed fetch leaves the cached list untouched.
        coroutineScope.launch {
            when (val response = safeApiCall { webViewRepository.getWebViewList() }) {
                is Result.Success -> webViewSharedPreferenceService.saveWebViewList(response.data)
                is Result.Error -> Unit
            }
        }
    }

    private fun loadUserInfo() {
        viewModel.account.value = accountRepository.getAppSettings()
    }

    fun openContent(url: String?, contentType: NewsContentType) {
        // A null url returns silently, without showing the error snackbar.
        if (url == null) return
        try {
            // WEBVIEW opens inside the app, while DEEPLINK and LINK both hand the URI to the
            // system through ACTION_VIEW.
            val intent = when (contentType) {
                NewsContentType.WEBVIEW -> MainWebActivity.createIntent(activity, WebPageUrl(url))
                NewsContentType.DEEPLINK, NewsContentType.LINK -> Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            PdsSnackBar.make(activity, activity.getString(StringIds.open_content_error), PdsSnackBar.Duration.LONG)
                .show()
            Firebase.crashlytics.setCustomKeys { logContentKeys(contentType, url) }
        }
    }

    private fun KeyValueBuilder.logContentKeys(type: NewsContentType, url: String) {
        key("content_type", type.toString())
        key("url", url)
    }

    /**
     * Only the children list is refetched; the web view list, popup and account are not reloaded.
     */
    fun reload() {
        loadChildrenList()
    }

    fun switchAccount(studentID: Int) {
        coroutineScope.launchSafely(onError = ::mapError) {
            val studentRequest = LoginAsChildRequest(studentID)
            // getOrThrow turns an error result into an exception, which launchSafely passes to
            // mapError, so no activity is started.
            val response = safeApiCall {
                parentRepository.loginAsChild(request = studentRequest)
            }.getOrThrow()

            val intent = AccountSwitcherActivity.createIntent(
                context = activity,
                param = AccountSwitchParams(
                    targetToken = response.token,
                    userModel = response.user,
                    isAsStudent = (response.role.type == "student"))
            )
            activity.startActivity(intent)
        }
    }
}
