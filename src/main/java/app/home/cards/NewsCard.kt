/*
 * Holds the text, link, content type and optional live item for a news CardItem; everything except
 * contentType may be null.
 */
package app.home.cards

import children.LiveChildrenItem
import com.prirevel.app.model.quiz.news.NewsContentType

class NewsCard(
    val title: String?,
    val content: String?,
    val button: String?,
    val url: String?,
    val contentType: NewsContentType,
    val live: LiveChildrenItem?
) : CardItem
