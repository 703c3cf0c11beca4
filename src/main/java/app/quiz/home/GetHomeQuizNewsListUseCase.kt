/*
 * Builds the ordered list of home-screen cards from the quiz news feed, the user's coin balance
 * and an optional progress reward. News and reward are each fetched on the IO dispatcher. News
 * entries are sorted into slider, bar and quiz-image buckets. The output order is fixed: one
 * slider carousel card, the bar items, a coin card, the reward card, then the image items. Each
 * section is added only when it has data.
 */
package app.quiz.home

import javax.inject.Inject

import android.content.Context
import app.home.cards.CardItem
import app.home.cards.NewsListCard
import app.home.cards.ProgressRewardCard
import app.home.cards.RankedItem
import app.menu.data.MenuRepository
import app.network5.getOrThrow
import app.news.mapper.NewsMapper
import app.quiz.carousel2.QuizCarouselItem
import app.quiz.data.KmmAwareQuizRepository
import app.resources2.StringIds
import app.user.UserRepository
import app.util2.safeWithContext
import com.prirevel.app.model.quiz.news.NewsContentType
import com.prirevel.app.model.quiz.news.NewsType
import kotlinx.coroutines.Dispatchers

class GetHomeQuizNewsListUseCase @Inject constructor(
    private val quizRepository: KmmAwareQuizRepository,
    private val userRepository: UserRepository,
    private val quizNewsBridge: NewsMapper,
    private val menuRepository: MenuRepository,
    private val context: Context,
) {
    /**
     * A null currency code becomes an empty string, so the coin card's name is never null.
     */
    private fun getUserCurrencyCode() =
        userRepository.getAppSettings().currencyCode.orEmpty()

    private fun getUserCoinBalance() =
        userRepository.getPoints()

    suspend operator fun invoke(): List<CardItem> {
        // The wrapped call returns a nullable result, and orEmpty turns a null into an empty list.
        // In that case no news cards are produced.
        val newsList =
            safeWithContext(Dispatchers.IO) {
                quizRepository.getNews().getOrThrow().list
            }.orEmpty()

        // Stays null when the wrapped call yields nothing, and the reward card is then left out.
        val progressReward =
            safeWithContext(Dispatchers.IO) {
                menuRepository.getReward().getOrThrow()
            }

        val sliderItems = mutableListOf<QuizCarouselItem>()
        val barItem = mutableListOf<CardItem>()
        val imageItem = mutableListOf<CardItem>()

        newsList.forEach { quizNews ->
            when (
                NewsType.values().firstOrNull {
                    it.toString().equals(
                        quizNews.newsType,
                        ignoreCase = true,
                    )
                }
            ) {
                NewsType.SLIDER -> {
                    sliderItems.add(
                        quizNewsBridge.toNewsCard(quizNews),
                    )
                }

                NewsType.BAR -> {
                    barItem.add(
                        quizNewsBridge.toNewsItem(quizNews),
                    )
                }

                NewsType.QUIZ -> {
                    imageItem.add(
                        quizNewsBridge.toNewsImageItem(quizNews),
                    )
                }

                // Unknown news types are skipped
                null -> Unit
            }
        }

        val groupItems = mutableListOf<CardItem>()

        // All slider entries are combined into a single carousel card, which is added only if at
        // least one exists.
        if (sliderItems.isNotEmpty()) {
            groupItems.add(NewsListCard(sliderItems))
        }
        groupItems.addAll(barItem)

        // The coin card appears only for a positive balance. The balance is read again from the
        // repository to fill the rank.
        if (getUserCoinBalance() > 0) {
            groupItems.add(
                RankedItem(
                    rank = getUserCoinBalance(),
                    name = getUserCurrencyCode(),
                ),
            )
        }
        // A content type that is null or matches no NewsContentType falls back to WEBVIEW. A null
        // percentage becomes 0, and a fractional value is truncated, so 42.7 gives 42. The caption
        // is the formatted string filled with achieved and total.
        progressReward?.let {
            groupItems.add(
                ProgressRewardCard(
                    url = it.url.toString(),
                    contentType =
                    it.contentType?.let { contentType ->
                        NewsContentType.values().firstOrNull { enumType -> enumType.toString().equals(contentType, ignoreCase = true) }
                    } ?: NewsContentType.WEBVIEW,
                    title = it.title.orEmpty(),
                    percentage = (it.percentage ?: 0F).toInt(),
                    coin =
                    it.amountOfCoin.toString(),
                    caption =
                    context.getString(
                        StringIds.achievedOfTotal,
                        it.achieved,
                        it.total,
                    ),
                ),
            )
        }

        // Quiz image items always come last, after the reward card.
        groupItems.addAll(imageItem)

        return groupItems
    }
}
