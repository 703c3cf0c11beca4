package com.prirevel.app.ui.take.flashcard

import android.content.Intent
import android.net.Uri
import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.R
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.take.flashcard.loader.FlashcardLoaderActivity
import com.prirevel.app.ui.take.quiz.TakeQuizActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 27: a flashcard link opens the deck; its cards are practised, and a quick recap follows. */
@RunWith(AppTestRunner::class)
class TakeFlashcardActivityTest {
    private fun openLink(slug: String): FlashcardLoaderActivity {
        signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://quiz.example/flashcard?slug=$slug"))
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)
        assertEquals(FlashcardLoaderActivity::class.java.name, target?.activityInfo?.name)
        return Robolectric.buildActivity(FlashcardLoaderActivity::class.java, link).setup().get()
    }

    @Test
    fun deckFromALinkIsPractisedAndOffersAQuickRecap() {
        val cards = Robolectric.buildActivity(TakeFlashcardActivity::class.java, openLink("fractions-deck").awaitStartedActivity()).setup().get()
        val start = cards.getString(R.string.acct_verify)
        awaitUntil("the deck") { start in ComposeProbe.texts(cards) }
        ComposeProbe.tap(cards, start)
        repeat(3) { card ->
            awaitUntil("card ${card + 1}") { "flip" in ComposeProbe.texts(cards) }
            ComposeProbe.tap(cards, "flip")
            awaitUntil("its back") { "i remember" in ComposeProbe.texts(cards) }
            ComposeProbe.tap(cards, "i remember")
        }
        val finish = cards.getString(R.string.h5_flashcard_finish)
        awaitUntil("the finish") { finish in ComposeProbe.texts(cards) }
        ComposeProbe.tap(cards, finish)
        awaitUntil("the success dialog") { "Quick recap" in ComposeProbe.texts(cards) }
        ComposeProbe.tap(cards, "Quick recap")
        assertEquals(TakeQuizActivity::class.java.name, cards.awaitStartedActivity().component?.className)
    }

    @Test
    fun unknownDeckClosesTheLoader() {
        val loader = openLink("no-such-deck")
        awaitUntil("the loader to close") { loader.isFinishing }
        assertEquals(null, shadowOf(loader).nextStartedActivity)
    }
}
