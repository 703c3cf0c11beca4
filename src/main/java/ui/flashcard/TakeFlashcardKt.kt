/*
 * Renders a flashcard study screen: a card area that takes the spare height above a padded column
 * of controls. Which controls appear depends on the view model's state and the session. showScreen
 * only forwards to screen, which reads nextActiveRecall, isRecapAvailable, the observed
 * hasNextQuestion LiveData and isLoading to choose the buttons. While isLoading is true and cards
 * remain, the controls either flip the current card or record an answer through the session. The
 * session's answers map reaches the caller through onSelect.
 */
package ui.flashcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flashcard.FlashCardContainerCompose
import app.flashcard.FlashCardData
import app.flashcard.FlashCardSession
import app.resources2.PrirevelColor
import app.resources2.AppSizes
import app.ui.widget2.CardSide
import core.ui.button.CoreButtonDefaults
import core.ui.button.CoreButtonColors
import app.resources2.AppColors
import core.ui.button.CoreButton
import core.ui.button.CoreOutlinedButton

@Composable
public fun showScreen(pollController: TakeFlashcardViewModel, onSelect: Function1<Map<Int, FlashCardData.AnswerResult>, Unit>, onFront: Function0<Unit> = { }, onBack: Function0<Unit> = { }, session: FlashCardSession) {
  screen(pollController, onSelect, onFront, onBack, session)
}

@Composable
private fun screen(pollController: TakeFlashcardViewModel, onSelect: Function1<Map<Int, FlashCardData.AnswerResult>, Unit>, onFront: Function0<Unit> = { }, onBack: Function0<Unit> = { }, session: FlashCardSession) {
  Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
    // weight(1f) lets the card area fill whatever height the control column below leaves free.
    FlashCardContainerCompose(Modifier.fillMaxWidth().weight(1f), session)
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = AppSizes.horizontalPadding).padding(bottom = AppSizes.bottomPadding, top = AppSizes.itemSpacing), verticalArrangement = Arrangement.spacedBy(AppSizes.itemSpacing), horizontalAlignment = Alignment.CenterHorizontally) {
      val title = pollController.nextActiveRecall
      // The title badge shows only when a title exists and the recap button is absent, so the two
      // never appear together.
      if (title != null && !pollController.isRecapAvailable()) {
        Text(text = title, color = PrirevelColor.greenPrimary, modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(color = PrirevelColor.greenPrimary.copy(alpha = 0.15f)).padding(vertical = AppSizes.smallPadding, horizontal = AppSizes.itemSpacing), fontSize = 12.sp)
      }
      if (pollController.isRecapAvailable()) {
        CoreButton(onClick = {
          onFront()
        }, modifier = Modifier.fillMaxWidth(), content = ComposableSingletons.buttonLambda1)
      }
      // observeAsState yields null until the LiveData holds a value; comparing with true treats
      // that null as false, so neither button here is drawn before a value arrives.
      if (pollController.hasNextQuestion.observeAsState().value == true) {
        // With isLoading false the outlined button calls onBack; with it true the filled button
        // hands session.answers to onSelect instead.
        if (!pollController.isLoading) {
          CoreOutlinedButton(onClick = {
            onBack()
          }, modifier = Modifier.fillMaxWidth(), colors = CoreButtonDefaults.outlinedButtonColors(), content = ComposableSingletons.outlinedButtonLambda2)
        } else {
          CoreButton(onClick = {
            onSelect(session.answers)
          }, modifier = Modifier.fillMaxWidth(), colors = CoreButtonDefaults.buttonColors(), content = ComposableSingletons.buttonLambda3)
        }
      }
      if (pollController.isLoading) {
        // currentIndex beyond lastIndex means no card is left (for example index 3 with 3 cards,
        // lastIndex 2), so neither flip nor answer controls are drawn; an empty card list has
        // lastIndex -1 and never shows them.
        if (session.currentIndex <= session.cards.lastIndex) {
          // The Front face gets the flip button; any other face gets the pair of answer buttons.
          if (session.face == CardSide.Front) {
            flipButton(session)
          } else {
            thumbsButton(session)
          }
        }
      }
    }
  }
}

@Composable
private fun flipButton(session: FlashCardSession) {
  CoreButton(onClick = {
    flipCard(session)
  }, modifier = Modifier.fillMaxWidth(), colors = CoreButtonColors(SolidColor(PrirevelColor.naturalDark1), AppColors.white, PrirevelColor.naturalDark1, AppColors.neutralGrey1), content = ComposableSingletons.flipIconLambda4)
}

private fun flipCard(session: FlashCardSession) {
  // Sets the opposite side, so the face no longer reads Front and screen draws the answer buttons
  // in place of this one.
  session.showFace(session.face.opposite)
}

@Composable
private fun thumbsButton(session: FlashCardSession) {
  // Both buttons take weight(1f), so they split the row width equally with horizontalPadding
  // between them.
  Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AppSizes.horizontalPadding)) {
    CoreButton(onClick = {
      onPrevious(session)
    }, modifier = Modifier.weight(1f), colors = CoreButtonColors(SolidColor(PrirevelColor.greyPrimary), AppColors.white, PrirevelColor.greyPrimary, AppColors.neutralGrey1), content = ComposableSingletons.forgetButtonLambda5)
    CoreButton(onClick = {
      onNext(session)
    }, modifier = Modifier.weight(1f), colors = CoreButtonColors(SolidColor(PrirevelColor.primary), AppColors.white, PrirevelColor.primary, AppColors.neutralGrey1), content = ComposableSingletons.rememberButtonLambda6)
  }
}

/**
 * Wired to the left button of the pair; records the current card as incorrect through the session.
 */
private fun onPrevious(session: FlashCardSession) {
  session.markIncorrect()
}

/**
 * Wired to the right button; records the current card as correct through the session.
 */
private fun onNext(session: FlashCardSession) {
  session.markCorrect()
}
