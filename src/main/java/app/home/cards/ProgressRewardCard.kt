/*
 * Holds a reward progress CardItem; every field is non-null, with percentage stored as an Int and
 * coin as text.
 */
package app.home.cards

import com.prirevel.app.model.quiz.news.NewsContentType

class ProgressRewardCard (
    val url: String,
    val contentType: NewsContentType,
    val title: String,
    val percentage: Int,
    val coin: String,
    val caption: String,
) : CardItem
