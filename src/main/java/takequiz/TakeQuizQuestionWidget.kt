/*
 * Draws one quiz question's content in Compose, choosing a renderer by content type. Text content
 * is localized, then shown as a plain centered Text when showPlainText is set and the text has no
 * '<'; otherwise it goes into a MathWidget hosted through AndroidView. The factory wires taps to
 * onClick once, when the view is created, while update reapplies the background and text on each
 * recomposition. Resource content goes to flashCardContentWidget, with an optional clickable
 * modifier and cardPadding added after the caller's modifier.
 */
package takequiz

import android.graphics.Color
import android.os.Build
import android.view.MotionEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.prirevel.app.core.ui.widget.MathWidget
import app.resources2.AppSizes
import flashcard.flashCardContentWidget
import app.util2.LocalizedStrings
import app.quiz.model2.QuizQuestion

@Composable fun TakeQuizQuestionWidget(content: QuizQuestion.QuestionContent, modifier: Modifier = Modifier,
    textAlignment: TextAlign = TextAlign.Center, forceDarkAllowed: Boolean = false,
    onClick: (() -> Unit)? = null, isSelected: Boolean = false,
    cardPadding: PaddingValues = PaddingValues(AppSizes.size16), showPlainText: Boolean = false) {
  when (content) {
    is QuizQuestion.QuestionContent.TextContent -> {
      // A null localization becomes an empty string, so both branches below always get non-null
      // text.
      val text = LocalizedStrings.localize(content.content.l1, content.content.l2,
          content.content.l3) ?: ""
      // Plain text is shown natively only when it carries no markup
      if (showPlainText && !text.contains("<"))
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
          Text(text)
        }
      else
        AndroidView(factory = { context ->
          MathWidget(context).apply {
            // isForceDarkAllowed exists only from API 29 (Q), so older devices keep the view's
            // default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              isForceDarkAllowed = forceDarkAllowed
            }
            // On each ACTION_UP, performClick fires the click listener set below; returning false
            // leaves the event unconsumed for the view's own handling.
            setOnTouchListener { v, event ->
              if (event.action == MotionEvent.ACTION_UP) v.performClick()
              false
            }
            setOnClickListener { onClick?.invoke() }
          }
        }, modifier = modifier, update = { view ->
          if (forceDarkAllowed) {
            // When force dark is allowed, a transparent background lets the surface behind show
            // through; otherwise the view is painted opaque white.
            view.setBackgroundColor(Color.TRANSPARENT)
          } else {
            view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.white))
          }
          view.text = text
        })
    }
    is QuizQuestion.QuestionContent.ResourceContent -> flashCardContentWidget(modifier = modifier.then(
      if (onClick != null) Modifier.clickable { onClick() } else Modifier
    ).padding(cardPadding), face = content.content, textAlignment = textAlignment, isSelected = isSelected)
  }
}
