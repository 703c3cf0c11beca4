package com.prirevel.app.ui.take.flashcard

import app.databinding2.DetailBinding
import app.quiz2.textView
import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.broughtBack
import com.prirevel.app.openLink
import com.prirevel.app.ui.take.flashcard.loader.FlashcardLoaderActivity
import com.prirevel.app.ui.take.quiz.TakeQuizActivity
import com.prirevel.app.ui.take.quiz.footerIn
import com.prirevel.app.ui.take.quiz.page
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer

/** A flashcard link opens the deck; its cards are practised, and a quick recap is taken. */
@RunWith(AppTestRunner::class)
class TakeFlashcardActivityTest {
    private fun openLink(slug: String) = openLink(FlashcardLoaderActivity::class.java, "https://quiz.example/flashcard?slug=$slug")

    /** The deck of the link, its practice started. */
    private fun practise(slug: String): ActivityController<TakeFlashcardActivity> {
        val screen = Robolectric.buildActivity(TakeFlashcardActivity::class.java, openLink(slug).awaitStartedActivity()).setup()
        val cards = screen.get()
        val start = cards.getString(R.string.acct_verify)
        awaitUntil("the deck") { start in ComposeProbe.texts(cards) }
        ComposeProbe.tap(cards, start)
        return screen
    }

    /** Each of the deck's [size] cards flipped and remembered, then the finish: the success dialog shows. */
    private fun finishDeck(cards: TakeFlashcardActivity, size: Int) {
        repeat(size) { card ->
            awaitUntil("card ${card + 1}") { "flip" in ComposeProbe.texts(cards) }
            ComposeProbe.tap(cards, "flip")
            awaitUntil("its back") { "i remember" in ComposeProbe.texts(cards) }
            ComposeProbe.tap(cards, "i remember")
        }
        val finish = cards.getString(R.string.h5_flashcard_finish)
        awaitUntil("the finish") { finish in ComposeProbe.texts(cards) }
        ComposeProbe.tap(cards, finish)
        awaitUntil("the success dialog") { "Quick recap" in ComposeProbe.texts(cards) }
    }

    @Test
    fun deckFromALinkIsPractisedAndItsQuickRecapTaken() {
        val cards = practise("fractions-deck").get()
        finishDeck(cards, 3)
        ComposeProbe.tap(cards, "Quick recap")
        val recapIntent = cards.awaitStartedActivity()
        assertEquals(TakeQuizActivity::class.java.name, recapIntent.component?.className)
        // The recap's cards are its pages: each card's back is chosen among three, two of them right.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val recap = Robolectric.buildActivity(TakeQuizActivity::class.java, recapIntent).setup().get()
        listOf("1/2" to "0.5", "1/4" to "0.25", "3/4" to "0.25").forEachIndexed { index, (front, back) ->
            awaitUntil("card ${index + 1}: $front") {
                recap.binding.viewpager.currentItem == index && front in ComposeProbe.texts(recap) && recap.page()?.textView(back) != null
            }
            recap.page()!!.textView(back)!!.performClick()
            awaitUntil("the answer taken") { recap.getAnswers().size == index + 1 }
            val next = footerIn(recap.page()!!).binding.actionButton
            next.performClick()
            awaitUntil("the answer submitted") { recap.isAnswerSubmitted(recap.viewModel.pages.value[index].id) }
            next.performClick()
        }
        // The stand-in rates two of three right as a medium recall.
        awaitUntil("the recap's result") { "Medium" in ComposeProbe.texts(recap) }
    }

    /** The success dialog comes back with the screen from its saved state (a rotation, the process's end); its buttons act. */
    @Test
    fun successDialogKeepsItsButtonsWhenTheScreenComesBack() {
        val screen = practise("cells-deck")
        finishDeck(screen.get(), 2)
        val cards = screen.broughtBack()
        awaitUntil("the success dialog again") { "Quick recap" in ComposeProbe.texts(cards) }
        ComposeProbe.tap(cards, "Quick recap")
        assertEquals(TakeQuizActivity::class.java.name, cards.awaitStartedActivity().component?.className)
    }

    /** The card's own thumbs answer it too: thumbs up counts the card as remembered. */
    @Test
    fun thumbsUpOnACardCountsItAsRemembered() {
        val cards = practise("cells-deck").get()
        awaitUntil("the first card") { "flip" in ComposeProbe.texts(cards) }
        ComposeProbe.tap(cards, "flip")
        awaitUntil("its back") { "i remember" in ComposeProbe.texts(cards) }
        ComposeProbe.tap(cards, "Ok Button")
        val counters = cards.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(cards) as DetailBinding
        awaitUntil("one card remembered, none forgotten") { counters.valueText.text == "1" && counters.labelText.text == "0" }
    }

    @Test
    fun unknownDeckClosesTheLoader() {
        val loader = openLink("no-such-deck")
        awaitUntil("the loader to close") { loader.isFinishing }
        assertEquals(null, shadowOf(loader).nextStartedActivity)
    }
}
