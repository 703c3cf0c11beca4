/*
 * Builds the parent home feed: quiz news items first, then one profile item per child. The news
 * request starts before the children list is fetched on the IO dispatcher, so both run at once.
 * The result also reports whether the parent has no children. A failed children fetch throws out
 * of invoke.
 */
package parenthome

import javax.inject.Inject

import app.user.data.UserRepository as UserDataBridge
import app.model.plan.FeedItem
import app.model.plan.NewsItem
import app.model.plan.UserProfileItem
import app.network2.GeneralRepository
import app.network5.getOrThrow
import app.parent.api.ParentRepository
import children.ChildrenModel
import app.quiz.home.GetHomeQuizNewsListUseCase
import app.user.UserRepository
import app.util2.supervisedAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetParentHomeScreenListUseCase @Inject constructor(
    private val parentRepository: ParentRepository,
    private val userRepository: UserRepository,
    private val getHomeQuizNewsListUseCase: GetHomeQuizNewsListUseCase,
    private val userDataBridge: UserDataBridge,
    private val generalRepository: GeneralRepository
) {

    class ParentHomeScreenResult(
        val childrenList: List<FeedItem>,
        val isParentChildrenEmpty: Boolean,
    )

    suspend operator fun invoke(): ParentHomeScreenResult {
        /**
         * Started first so the news load overlaps the children request below.
         */
        val homeQuizNewsListTask = supervisedAsync {
            return@supervisedAsync getHomeQuizNewsListUseCase()
        }
        val childrenList = withContext(Dispatchers.IO) {
            parentRepository.getChildrenList().getOrThrow()
        }
        val newsList = homeQuizNewsListTask.await()
        val newsItems = newsList.map { NewsItem(it) }
        val childrenItems = childrenList.map { buildChildItem(it) }
        /**
         * News items come first, so each child's list position is shifted by the news count.
         */
        val childrenListWithIndicator = newsItems + childrenItems
        /**
         * Emptiness is judged on the raw children list, so it is true even when news items fill
         * the feed.
         */
        return ParentHomeScreenResult(childrenListWithIndicator, childrenList.isEmpty())
    }

    private fun buildChildItem(child: ChildrenModel): UserProfileItem {
        // Stored language ids start at 1; the item takes a zero-based index
        val defaultLanguageId = userRepository.getAppSettings().languageId ?: 1
        // For example, a stored id of 3 gives index 2, and a missing id falls back to 1 and gives
        // 0.
        val languageId = defaultLanguageId - 1

        // Per-child page address built from the child's slug.
        val subscriptionPageUrl = "https://question.app.example/app/parent/children/history/${child.userSlug}"
        // Takes the text before the first space; a name with no space is used whole.
        val firstNameForTitle = child.userName.substringBefore(" ")
        return UserProfileItem(
            languageId,
            child.userSlug,
            child.userName,
            firstNameForTitle,
            child.userUsername,
            "${child.yearNameL2 ?: "-"}",
            child.avatar,
            subscriptionPageUrl,
            child.userFullname,
            child.todayScore ?: 0,
            child.thisYearScore ?: 0,
            child.yearName ?: "-",
            child.todayDay ?: "-",
            child.lastActivity,
            child.isPremium,
            child.isPremiumLite,
            child.id,
            child.todayQuiz ?: 0,
            child.report,
            child.leaderboard,
            child.profile ?: "",
            child.subscriptionType ?: "",
            userDataBridge.getSubscriptionLabel(child.subscriptionType),
            generalRepository.isSubscriptionFormEnabled,
            child.live
        )
    }
}
