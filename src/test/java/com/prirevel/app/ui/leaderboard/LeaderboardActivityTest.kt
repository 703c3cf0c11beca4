package com.prirevel.app.ui.leaderboard

import android.content.Intent
import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The leaderboard of the first scope, then another scope; invite friends where too few take part. */
@RunWith(AppTestRunner::class)
class LeaderboardActivityTest {
    private fun open(): LeaderboardActivity {
        signIn()
        return Robolectric.buildActivity(LeaderboardActivity::class.java,
            LeaderboardActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
    }

    @Test
    fun countryRanksThenSchoolWithFewerThanFiveShowsPlaceholder() {
        val screen = open()
        // Country, this month: seven learners ranked by score; Chloe Lim leads with 55, the student is pinned below.
        awaitUntil("country ranks") { ComposeProbe.texts(screen).containsAll(listOf("Chloe Lim", "55", "Sam Student")) }
        ComposeProbe.tap(screen, "School")
        // School: three learners, under the five a leaderboard needs.
        awaitUntil("school placeholder") { "3/5 Users" in ComposeProbe.texts(screen) }
        assertTrue("Chloe Lim" !in ComposeProbe.texts(screen))
    }

    @Test
    fun inviteFriendsOpensTheShareSheet() {
        val screen = open()
        awaitUntil("country ranks") { "Chloe Lim" in ComposeProbe.texts(screen) }
        ComposeProbe.tap(screen, "School")
        awaitUntil("invite button") { "Invite friends" in ComposeProbe.texts(screen) }
        ComposeProbe.tap(screen, "Invite friends")
        val chooser = screen.awaitStartedActivity()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Sam Student invites you"))
    }
}
