/*
 * Holds the quiz home screen's state as RefreshableLiveData fields that QuizPresenter posts into
 * and the screen observes. Each field starts from a fixed default, such as an empty string, an
 * empty list or null, until the presenter posts a real value.
 */
package app.quiz2

import app.certificate.UserModel
import app.home.cards.CardItem
import com.prirevel.app.core.architecture.BaseViewModel
import com.prirevel.app.model.quiz.news.NewsModel
import com.prirevel.app.model.quiz.widget.QuizWidgetModel
import app.util2.RefreshableLiveData

class QuizViewModel : BaseViewModel() {
    val newsPopUp = RefreshableLiveData<NewsModel?>(null)
    val leaderboard = RefreshableLiveData<List<CardItem>>(listOf())
    val subtitle = RefreshableLiveData("")
    val profile = RefreshableLiveData("")
    val userInfo = RefreshableLiveData<UserModel?>(null)
    val greeting: RefreshableLiveData<String> = RefreshableLiveData("")
    val subscriptionInfo: RefreshableLiveData<QuizWidgetModel.SubscriptionInfo> =
        RefreshableLiveData(
            QuizWidgetModel.SubscriptionInfo(),
        )

    /**
     * The defaults show notifications off and the subscription form as enabled until the presenter
     * posts the real values.
     */
    val notificationEnabled = RefreshableLiveData<Boolean>(false)
    val subscribed = RefreshableLiveData(true)
}
