/*
 * Turns an incoming deep-link Uri into an Intent for the matching online-class screen. processUri
 * shows loading, then tries each private handler in list order, and a handler returns null to pass
 * the Uri on. The preview and detail handlers fetch class detail on the IO dispatcher and map it
 * through ClassMapper. The injected fields are filled by inject and must be set before processUri
 * runs.
 */
package app.online_class.loader

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.classes.Tab
import app.network4.NetworkClientFactory
import app.onlineclass.mapper.ClassMapper
import app.onlineclass.service.OnlineClassRepository
import app.util2.ConsumableValue
import app.util2.safeWithContext
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.online_class.detail_class.DetailOnlineClassActivity
import com.prirevel.app.online_class.preview_class.PreviewClassActivity
import com.prirevel.app.ui.online_class.subject_list.OnlineClassActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import onlineclass.OnlineClassActivityParam
import javax.inject.Inject

class ClassLoaderPresenter(coreView: CoreView) :
    CorePresenter<ClassLoaderViewModel>(coreView) {

    @Inject
    lateinit var onlineClassBridge: ClassMapper
    @Inject
    lateinit var onlineClassRepository: OnlineClassRepository

    private suspend fun handleClassListDeeplink(uri: Uri): Intent {
        return OnlineClassActivity.createIntent(
            context, OnlineClassActivityParam()
        )
    }

    /**
     * Claims only Uris whose host is "class-preview" or whose first path segment is "browse", so
     * "/browse/intro-kotlin" gives slug "intro-kotlin". Any other Uri returns null so the next
     * handler runs.
     */
    private suspend fun handleClassPreview(uri: Uri): Intent? {
        val isCourseUrl = uri.host == "class-preview" || uri.pathSegments
            .getOrNull(0) == "browse"
        val slugClass = if (isCourseUrl) uri.lastPathSegment ?: return null else return null
        val result = withContext(Dispatchers.IO) {
            onlineClassRepository.getDetailClass(slugClass)
        }
        val bridge = onlineClassBridge.toClassDetail(result)
        val model = onlineClassBridge.toPreviewClass(bridge)

        return PreviewClassActivity.createIntent(context, model)
    }

    /**
     * A single-segment path such as "/intro-kotlin" supplies the slug directly. Deeper paths need
     * a "slug" query parameter, and without one this returns null.
     */
    private suspend fun handleQuizDetailDeeplink(uri: Uri): Intent? {
        val slugClass = if (uri.pathSegments.size == 1) {
            uri.lastPathSegment
        } else {
            uri.getQueryParameter("slug")
        } ?: return null

        // An unrecognised or absent "tab" value gives null, which is passed on to toSectionItem.
        val tab = when (uri.getQueryParameter("tab")) {
            "live" -> Tab.LIVE
            "announcement" -> Tab.NOTICE_BOARD
            else -> null
        }


        val dataResult = withContext(Dispatchers.IO) {
            onlineClassRepository.getDetailClass(slugClass)
        }


        val response = onlineClassBridge.toClassDetail(dataResult)

        return DetailOnlineClassActivity.createIntent(
            context,
            onlineClassBridge
                .toSectionItem(response, tab)
        )
    }

    // Tried in order; the first handler that returns an intent wins
    private val uriHandlers = listOf(
        this::handleClassPreview,
        this::handleQuizDetailDeeplink,
        this::handleClassListDeeplink
    )

    /**
     * The class-list handler never returns null and sits last, so any Uri the first two decline
     * opens the class list. Exceptions thrown by a handler go to mapError, the error handler given
     * here.
     */
    suspend fun processUri(uri: Uri): Intent? = safeWithContext(errorHandler = this::mapError) {
        viewModel.loading.postValue(true)
        for (handler in uriHandlers) {
            val intent = handler(uri)
            if (intent != null) return@safeWithContext intent
        }
        null
    }

    override fun mapError(throwable: Throwable) {
        super.mapError(throwable)
        viewModel.addEvent(ConsumableValue("EVENT_FINISH"))
    }

    /**
     * Keyed by id, so repeat calls with the same owner and id return the same instance.
     */
    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): ClassLoaderViewModel =
        ViewModelProvider(viewModelStoreOwner).get(id, ClassLoaderViewModel::class.java)

    override fun inject() {
        NetworkClientFactory.instance.createClient().injectClassLoaderPresenter(this)
    }

    companion object

}
