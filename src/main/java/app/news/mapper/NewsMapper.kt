/*
 * Converts a NewsModel into one of three card types: a news card, a news image card or a carousel
 * item. Each method turns the model's content-type string into a NewsContentType in the same way,
 * falling back to LINK when nothing matches.
 */
package app.news.mapper

import javax.inject.Inject

import app.home.cards.NewsCard
import app.home.cards.NewsImageCard
import app.quiz.carousel2.FullImageItem
import app.quiz.carousel2.QuizCarouselItem
import app.quiz.carousel2.TextIllustrationItem
import com.prirevel.app.model.quiz.news.NewsContentType
import com.prirevel.app.model.quiz.news.NewsModel

class NewsMapper @Inject constructor() {

    fun toNewsItem(data: NewsModel): NewsCard {
        return NewsCard(
            data.title,
            data.message,
            data.buttonText,
            data.contentUrl,
            NewsContentType.values().find {
                // Compares against each constant's text with letter case ignored, so any casing of
                // a constant's name matches; a value that matches nothing gives LINK.
                it.toString()
                    .equals(data.contentType, ignoreCase = true)
            } ?: NewsContentType.LINK,
            data.live
        )
    }

    fun toNewsImageItem(data: NewsModel): NewsImageCard {
        return NewsImageCard(
            data.title,
            data.message,
            data.buttonText,
            data.image,
            data.contentUrl,
            NewsContentType.values().find {
                it.toString()
                    .equals(data.contentType, ignoreCase = true)
            } ?: NewsContentType.LINK
        )
    }

    fun toNewsCard(data: NewsModel): QuizCarouselItem {
        val contentType =
            NewsContentType.values().find { it.toString().equals(data.contentType, ignoreCase = true) }
                ?: NewsContentType.LINK
        // The imageFull flag picks the item type; in both branches a missing image becomes an
        // empty string.
        return if (data.imageFull) {
            FullImageItem(
                data.image ?: "",
                data.contentUrl,
                contentType
            )
        } else {
            TextIllustrationItem(
                data.contentUrl,
                data.image ?: "",
                data.title,
                data.message,
                listOf(data.color1, data.color2),
                contentType
            )
        }

    }
}
