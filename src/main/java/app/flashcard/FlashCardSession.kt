/*
 * Holds Compose-observable state for stepping through a deck of flash cards, so UI that reads
 * these properties recomposes when they change. Answers are stored by card id, not by position.
 * markCorrect and markIncorrect each record a result, turn the card back to its front face and
 * advance the index.
 */
package app.flashcard

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import app.flashcard.FlashCardData.AnswerResult
import app.ui.widget2.CardSide

class FlashCardSession(
    owner: BorderStroke?,
    elapsedTime: Color
) {

    val cards = mutableStateListOf<FlashCardData>()

    fun setCards(data: List<FlashCardData>) {
        cards.clear()
        cards.addAll(data)
    }

    var currentIndex by mutableIntStateOf(0)

    /**
     * Keyed by card id, so answering a card again overwrites its earlier result.
     */
    val answers = mutableStateMapOf<Int, AnswerResult>()

    var face by mutableStateOf(CardSide.Front)

    var answerable by mutableStateOf(true)

    var owner by mutableStateOf(owner)

    var elapsedTime by mutableStateOf(elapsedTime)

    var swipeEnabled by mutableStateOf(true)

    private fun recordAnswer(id: Int, answer: AnswerResult) {
        answers[id] = answer
    }

    fun moveToNext() {
        currentIndex++
    }

    /**
     * The default id reads cards[currentIndex], so a call without an argument needs currentIndex
     * to lie inside cards.
     */
    fun markIncorrect(id: Int = cards[currentIndex].id) {
        recordAnswer(id, AnswerResult.KO)
        showFace(CardSide.Front)
        moveToNext()
    }

    fun markCorrect(id: Int = cards[currentIndex].id) {
        recordAnswer(id, AnswerResult.OK)
        showFace(CardSide.Front)
        moveToNext()
    }

    fun showFace(side: CardSide) {
        face = side
    }

    fun moveTo(index: Int) {
        if (currentIndex != index) {
            currentIndex = index
        }
    }
}
