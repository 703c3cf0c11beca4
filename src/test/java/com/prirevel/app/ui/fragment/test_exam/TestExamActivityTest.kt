package com.prirevel.app.ui.fragment.test_exam

import android.app.DownloadManager
import app.databinding2.CollapsingHeaderBinding
import app.quiz2.idleAWhile
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.exam_subject.shown
import com.prirevel.app.ui.exam_subject.testsOfMathematics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 28: only a premium student's practice screen downloads the subject's exam papers. (The premium download's test
 * passes without the manifest's Play services version; with it WorkManager takes the test for a secondary process.)
 */
@RunWith(AppTestRunner::class)
class TestExamActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The learn tray's "practice" card for a student with no subject chosen yet: the subject picker first. */
    private fun practiceOfMathematics(): TestExamActivity {
        val tests = testsOfMathematics(null) as TestExamActivity
        awaitUntil("the practice tests") { "Fractions basics" in tests.shown() }
        return tests
    }

    private fun TestExamActivity.downloadButton() =
        (javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(this) as CollapsingHeaderBinding).image

    @Test
    fun aFreeStudentDownloadsNothing() {
        signIn()
        val tests = practiceOfMathematics()
        tests.downloadButton().performClick()
        idleAWhile()
        assertEquals(0, shadowOf(app.getSystemService(DownloadManager::class.java)).requestCount)
    }
}
