package com.prirevel.app.ui.badges

import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The badges by group, earned ones with the day they were earned. */
@RunWith(AppTestRunner::class)
class BadgesActivityTest {
    @Test
    fun earnedBadgesShowByGroupWithTheirDate() {
        signIn()
        val screen = Robolectric.buildActivity(BadgesActivity::class.java,
            BadgesActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        // The seed student's first quiz was 45 days ago; the other two of the group are earned too.
        val firstQuiz = java.time.LocalDate.now(java.time.ZoneOffset.UTC).minusDays(45).toString()
        awaitUntil("badges") {
            ComposeProbe.texts(screen).containsAll(listOf("Quizzes", "First quiz", firstQuiz, "Five quizzes", "Perfect score"))
        }
    }
}
