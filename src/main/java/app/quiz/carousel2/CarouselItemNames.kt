package app.quiz.carousel2

/** The names the news mapper and the carousel composables use for the two carousel item kinds. */
typealias FullImageItem = QuizSubjectCarouselItemFullImage

typealias TextIllustrationItem = QuizSubjectCarouselItemTextIllustration
