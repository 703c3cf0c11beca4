/*
 * Holds the popup's news item as LiveData, null until the presenter posts it.
 */
package app.ui.popup_news

import com.prirevel.app.core.architecture.BaseViewModel
import com.prirevel.app.model.quiz.news.NewsModel

import app.util2.RefreshableLiveData

class PopUpNewsViewModel : BaseViewModel() {

    val news = RefreshableLiveData<NewsModel?>(null)
}
