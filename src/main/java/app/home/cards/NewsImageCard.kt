/*
 * Holds the text, image, link and content type for a news CardItem; only contentType is required,
 * and there is no live item.
 */
package app.home.cards

import com.prirevel.app.model.quiz.news.NewsContentType

class NewsImageCard(
    val title: String?,
    val content: String?,
    val button: String?,
    val image: String?,
    val url: String?,
    val contentType: NewsContentType,
) : CardItem
