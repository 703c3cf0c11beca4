package app.quiz.adapter

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

/**
 * Held in an object so every caller shares one lambda instance.
 */
internal object SubjectCarouselSingletons {
    // Pager page content that renders nothing.
    val subjectCarouselPager: @Composable PagerScope.(page: Int) -> Unit =
        { _ ->

        }
}
