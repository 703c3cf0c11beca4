/*
 * Carousel entry shown as one image, along with its content link and type.
 */
package app.quiz.carousel2

import com.prirevel.app.model.quiz.news.NewsContentType

data class QuizSubjectCarouselItemFullImage(
  val imageUrl: String,
  override val contentUrl: String,
  override val contentType: NewsContentType
) : QuizCarouselItem
