/*
 * Groups a list of QuizCarouselItem entries into a single CardItem.
 */
package app.home.cards

import app.quiz.carousel2.QuizCarouselItem

class NewsListCard (
    val news: List<QuizCarouselItem>,
) : CardItem
