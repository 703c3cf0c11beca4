/*
 * Shared contract for quiz carousel entries, each with a content link and type.
 */
package app.quiz.carousel2

import com.prirevel.app.model.quiz.news.NewsContentType

interface QuizCarouselItem {
  val contentUrl: String
  val contentType: NewsContentType
}
