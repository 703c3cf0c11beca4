package app.ui.popup_news

import com.prirevel.app.core.architecture.BaseViewModel
import com.prirevel.app.model.quiz.news.NewsModel

import livedata.StateLiveData

class PopUpNewsViewModel : BaseViewModel() {

    /**
     * This starts null until the presenter posts the argument model on attach. The screen then
     * shows no image and opens a null link.
     */
    val news = StateLiveData<NewsModel>(null)
}
