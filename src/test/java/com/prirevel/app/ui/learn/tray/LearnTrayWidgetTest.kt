/*
 * Signs in, builds the home and opens the Learn tab until the tray shows the fetched Learn menu.
 * It then taps each shortcut label in turn and checks that the intent it starts names the expected
 * activity. Started intents are read from the home's queue, which is emptied first, so each popped
 * intent belongs to the tap just made. A final idle catches any start that arrives after the last
 * tap.
 */
package com.prirevel.app.ui.learn.tray

import android.content.Intent
import app.quiz2.idleAWhile
import app.quiz2.shownTexts
import app.quiz2.tap
import app.resources2.NavTab
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.badges.BadgesActivity
import com.prirevel.app.ui.exam_subject.ExamSubjectActivity
import com.prirevel.app.ui.fragment.score.ScoreActivity
import com.prirevel.app.ui.leaderboard.LeaderboardActivity
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.main.bottom_nav.MainBottomNavWidget
import com.prirevel.app.ui.online_class.subject_list.OnlineClassActivity
import com.prirevel.app.ui.web.MainWebActivity
import com.prirevel.app.user.my_certificate.MyCertificateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Learn tab opens the tray of the Learn menu that the home's start fetched; each shortcut starts its screen. */
@RunWith(AppTestRunner::class)
class LearnTrayWidgetTest {
    @Test
    fun eachLearnShortcutStartsItsScreen() {
        // Once signed in, the home syncs the user's menus (GET api/v3/menu/learn).
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        // The tray is looked up once; the same view is polled and tapped for the rest of the test.
        val tray = main.findViewById<LearnTrayWidget>(R.id.learn_tray)
        awaitUntil("the Learn tray") {
            // The tab click sits inside the wait's condition, so it repeats on every check until
            // the fetched menu fills the tray.
            main.findViewById<MainBottomNavWidget>(R.id.bottom_nav).onClickTab(NavTab.LEARN)
            tray.shownTexts().containsAll(listOf("Leaderboard", "Study guide"))
        }

        // There are eight labels in all. Exams and Flashcards both map to ExamSubjectActivity, so
        // for those two the check cannot tell which screen variant opened, only that the right
        // activity did.
        val expected = mapOf(
            "Leaderboard" to LeaderboardActivity::class.java, "Badges" to BadgesActivity::class.java,
            "Exams" to ExamSubjectActivity::class.java, "Flashcards" to ExamSubjectActivity::class.java,
            "Classes" to OnlineClassActivity::class.java, "Scores" to ScoreActivity::class.java,
            "Certificates" to MyCertificateActivity::class.java, "Study guide" to MainWebActivity::class.java,
        )
        // This empties the queue of intents started before the loop, such as any the home started
        // while loading. Without it, the first tap would be compared with a stale intent.
        while (shadowOf(main).nextStartedActivity != null) Unit
        for ((label, screen) in expected) {
            tray.tap(label)
            // nextStartedActivity removes the intent it returns. If a tap started nothing it is
            // null, and the assertion fails with the tap's label as its message.
            val started: Intent? = shadowOf(main).nextStartedActivity
            assertEquals(label, screen.name, started?.component?.className)
        }
        // After the loop the queue must stay empty, even once pending work has run; an extra or
        // late start from any tap would fail here.
        idleAWhile()
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
