package com.prirevel.app.ui.learn.tray

import android.content.Intent
import app.menu.data.MenuCache
import app.quiz2.idleAWhile
import app.quiz2.shownTexts
import app.quiz2.tap
import app.resources2.NavTab
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitUntil
import com.prirevel.app.model.menu.LearnMenu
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 72: the Learn tab opens the tray of the cached Learn menu; each shortcut starts its screen. */
@RunWith(AppTestRunner::class)
class LearnTrayWidgetTest {
    @Test
    fun eachLearnShortcutStartsItsScreen() {
        val intent = signIn()
        // The Learn menu as the start's menu sync caches it (GET api/v3/menu/learn, another area of the stand-in).
        val ctx = RuntimeEnvironment.getApplication()
        MenuCache(preferences.MyPreferences(ctx)).setLearn(listOf(
            LearnMenu("leaderboard", "", "Leaderboard", "", "native"),
            LearnMenu("badges", "", "Badges", "", "native"),
            LearnMenu("exam", "", "Exams", "", "native"),
            LearnMenu("flashcard", "", "Flashcards", "", "native"),
            LearnMenu("online-class", "", "Classes", "", "native"),
            LearnMenu("score", "", "Scores", "", "native"),
            LearnMenu("certificates", "", "Certificates", "", "native"),
            LearnMenu("guide", "", "Study guide", "https://quiz.example/guide", "webview"),
        ))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        main.findViewById<MainBottomNavWidget>(R.id.bottom_nav).onClickTab(NavTab.LEARN)
        val tray = main.findViewById<LearnTrayWidget>(R.id.learn_tray)
        awaitUntil("the Learn tray") { tray.shownTexts().containsAll(listOf("Leaderboard", "Study guide")) }

        val expected = mapOf(
            "Leaderboard" to LeaderboardActivity::class.java, "Badges" to BadgesActivity::class.java,
            "Exams" to ExamSubjectActivity::class.java, "Flashcards" to ExamSubjectActivity::class.java,
            "Classes" to OnlineClassActivity::class.java, "Scores" to ScoreActivity::class.java,
            "Certificates" to MyCertificateActivity::class.java, "Study guide" to MainWebActivity::class.java,
        )
        while (shadowOf(main).nextStartedActivity != null) Unit
        for ((label, screen) in expected) {
            tray.tap(label)
            val started: Intent? = shadowOf(main).nextStartedActivity
            assertEquals(label, screen.name, started?.component?.className)
        }
        idleAWhile()
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
