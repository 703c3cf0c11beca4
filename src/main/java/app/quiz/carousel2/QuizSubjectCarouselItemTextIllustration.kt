/*
 * Carousel entry with a title, a message, an image and gradient color strings. imageUrl is
 * mutable, unlike the other fields.
 */
package app.quiz.carousel2

import com.prirevel.app.model.quiz.news.NewsContentType

data class QuizSubjectCarouselItemTextIllustration(
  override val contentUrl: String,
  var imageUrl: String,
  val title: String,
  val message: String,
  val gradientColor: List<String>,
  override val contentType: NewsContentType
) : QuizCarouselItem
