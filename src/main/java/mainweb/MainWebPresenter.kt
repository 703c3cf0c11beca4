package mainweb

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import web.WebModel
import web.WebPageUrl

/**
 * Drives the in-app web page: hands the requested address to the page once, and keeps the title
 * the loaded page reports for the toolbar.
 */
class MainWebPresenter(
    private val param: WebPageUrl,
    coreView: CoreView,
) : CorePresenter<WebModel>(coreView) {

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): WebModel =
        ViewModelProvider(viewModelStoreOwner)[id, WebModel::class.java]

    override fun onCreate() {
        super.onCreate()
        // Set only once per view model, so a recreated screen keeps the page it was showing.
        if (viewModel.pageUrl.value.isEmpty()) {
            viewModel.pageUrl.value = param.url
        }
    }

    fun onTitleReceived(title: String?) {
        viewModel.pageTitle.value = title
    }
}
