/*
 * Drives the news popup and also serves as its UI listener. Injection fills the user preferences.
 * On each onStart it first stores the current time as the moment the popup was last seen, then
 * posts the NewsModel from its args into the view model. A tap opens the content through an intent
 * chosen by its type, and then a DISMISS_FRAGMENT event is always posted, even if the launch
 * failed.
 */
package app.ui.popup_news

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.quiz.news.NewsContentType
import com.prirevel.app.ui.web.MainWebActivity

import app.di5.AppInjector

import app.util2.ConsumableValue

import app.preference.UserSharedPreference

import web.WebPageUrl

import java.util.Calendar

import javax.inject.Inject

class PopUpNewsPresenter(private val coreView: CoreView, private val param: NewsPopUpArgs) :
    CorePresenter<PopUpNewsViewModel>(coreView),
    PopUpNewsListener {
    /**
     * This is lateinit and set by inject(), so it must run before onStart, or reading it throws.
     */
    @Inject lateinit var userSharedPreference: UserSharedPreference

    companion object {}

    override fun onStart() {
        super.onStart()
        saveLastShownTime()
        publishNews()
    }

    private fun publishNews() {
        viewModel.news.postValue(param.data)
    }

    override fun inject() {
        val component = AppInjector.component()
        component.injectPopUpNewsPresenter(this)
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): PopUpNewsViewModel {
        // The id keys the view model inside the owner's store, so calls with the same id return
        // the same instance.
        return ViewModelProvider(viewModelStoreOwner).get(id, PopUpNewsViewModel::class.java)
    }

    private fun saveLastShownTime() {
        userSharedPreference.setQuizSeenPopupNews(Calendar.getInstance().timeInMillis)
    }

    override fun onDismiss() {
        viewModel.addEvent(ConsumableValue("DISMISS_FRAGMENT"))
    }

    override fun openContent(urlLink: String?, contentType: NewsContentType) {
        try {
            // The when covers every NewsContentType. LINK and DEEPLINK build the same ACTION_VIEW
            // intent, and a null URL becomes an empty string.
            val intent: Intent = when (contentType) {
                NewsContentType.WEBVIEW -> MainWebActivity.createIntent(
                    context,
                    WebPageUrl(urlLink.orEmpty()))
                NewsContentType.LINK -> Intent(Intent.ACTION_VIEW, Uri.parse(urlLink.orEmpty()))
                NewsContentType.DEEPLINK -> Intent(Intent.ACTION_VIEW, Uri.parse(urlLink.orEmpty()))
            }
            // startActivity can throw, for example when no activity handles the URI. The catch
            // below records the error instead of crashing.
            context.startActivity(intent)
        } catch (ex: Exception) {
            // Record what could not be opened so crash reports carry the context
            Firebase.crashlytics.setCustomKeys {
                key("TYPE ${this@PopUpNewsPresenter.javaClass.name}", contentType.name)
                key("URL ${PopUpNewsPresenter::class.java.name}", urlLink.orEmpty())
            }
            Firebase.crashlytics.recordException(ex)
        }
        // This runs after both a successful launch and a caught failure, so the popup closes
        // either way.
        viewModel.addEvent(ConsumableValue("DISMISS_FRAGMENT"))
    }
}
