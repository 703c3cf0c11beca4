/*
 * Holds the children screen's observable state. Every field starts out empty, null or false until
 * ChildrenPresenter writes to it.
 */
package app.ui.children

import app.certificate.UserModel
import app.model.plan.FeedItem
import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel
import com.prirevel.app.model.quiz.news.NewsModel

class ChildrenViewModel : BaseViewModel() {

    val newsPopUp = RefreshableLiveData<NewsModel?>(null)
    val account = RefreshableLiveData<UserModel?>(null)
    val emptyState = RefreshableLiveData(false)
    /**
     * Exposes the base class's loading state under a public name.
     */
    val isLoading get() = loading
    val children = RefreshableLiveData(emptyList<FeedItem>())
}
