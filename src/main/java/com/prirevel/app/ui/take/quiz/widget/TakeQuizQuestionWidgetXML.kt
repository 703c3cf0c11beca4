/*
 * Compose view for XML layouts that draws one quiz question through TakeQuizQuestionWidget inside
 * the app theme. Each display setting is held in Compose state, so assigning content, minHeight,
 * alignment or padding from view code recomposes with the new values.
 */
package com.prirevel.app.ui.take.quiz.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import config.RemoteConfig
import app.di5.AppInjector
import app.quiz.model2.QuizQuestion
import takequiz.TakeQuizQuestionWidget
import javax.inject.Inject
import app.resources2.coreAppTheme

class TakeQuizQuestionWidgetXML(context: Context, attrs: AttributeSet?) :
    AbstractComposeView(context, attrs) {

    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * A plain field rather than state, so a new handler reaches the widget only on the next
     * composition.
     */
    var onClickContent: (() -> Unit)? = null
    /**
     * While null, Content emits nothing, so the view stays blank until a question is assigned.
     */
    var content by mutableStateOf<QuizQuestion.QuestionContent?>(null)
    var minHeight by mutableStateOf(200.dp)
    var textAlign: TextAlign by mutableStateOf(TextAlign.Center)
    var forceDarkAllowedForWebview by mutableStateOf(false)
    var autoSizeTextOnCard by mutableStateOf(true)
    var flashcardPadding: PaddingValues by mutableStateOf(PaddingValues(16.dp))

    init {
        // Injection runs in the constructor so remoteConfig is set before the first composition
        // reads it.
        AppInjector.component().injectTakeQuizQuestionWidget(this)
    }

    @Composable
    override fun Content() = coreAppTheme {
        content?.let { content ->
            TakeQuizQuestionWidget(
                content,
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = minHeight),
                textAlign,
                forceDarkAllowedForWebview,
                onClickContent,
                autoSizeTextOnCard,
                flashcardPadding,
                remoteConfig.questionDisplayConfig(),
            )
        }
    }
}
