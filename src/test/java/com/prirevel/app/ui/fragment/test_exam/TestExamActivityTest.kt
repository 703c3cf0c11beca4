package com.prirevel.app.ui.fragment.test_exam

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import app.databinding2.CollapsingHeaderBinding
import app.quiz2.idleAWhile
import backend.Premium
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.exam_subject.shown
import com.prirevel.app.ui.exam_subject.testsOfMathematics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The practice screen downloads the subject's exam papers; once downloaded they are kept for offline use. */
@RunWith(AppTestRunner::class)
class TestExamActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The learn tray's "practice" card for a student with no subject chosen yet: the subject picker first. */
    private fun practiceOfMathematics(): TestExamActivity {
        val tests = testsOfMathematics(null) as TestExamActivity
        awaitUntil("the practice tests") { "Fractions basics" in tests.shown() }
        // The first page is the selected tab's (Practice): a topical test is no practice test.
        assertFalse("Algebra topical test" in tests.shown())
        return tests
    }

    private fun TestExamActivity.downloadButton() =
        (javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(this) as CollapsingHeaderBinding).image

    @Test
    fun downloadedPapersAreKeptForOfflineUse() {
        // A device names the app's process after its package; Robolectric leaves the name out from API 28, and
        // WorkManager then takes this for a secondary process and runs no worker.
        app.applicationInfo.processName = app.packageName
        Premium.setPaid("prue", "premium")
        signIn("premium@example.com", "premium123")
        val tests = practiceOfMathematics()
        tests.downloadButton().performClick()
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        awaitUntil("the download request") { manager.requestCount == 1 }
        val id = (0L..100L).first { manager.getRequest(it) != null }
        val request = shadowOf(manager.getRequest(id))
        val url = request.uri.toString()
        assertEquals(System.getProperty("prirevel.baseUrl") + "quiz/test/3_1.zip", url)
        // The system's part: it fetches the file and tells the app the download is complete.
        shadowOf(app.contentResolver).registerInputStream(
            ContentUris.withAppendedId(Uri.parse("content://downloads/all_downloads"), id), java.net.URL(url).openStream())
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // The system hands DOWNLOAD_COMPLETE to the receiver the manifest declares for it (Robolectric delivers
        // broadcasts only to receivers registered at run time).
        val complete = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
        val receiver = app.packageManager.queryBroadcastReceivers(complete, 0).single().activityInfo.name
        (Class.forName(receiver).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, complete)
        awaitUntil("the papers downloaded") { tests.viewModel.subjectId.value == 100 }
        // The practice screen opened again (the tray's card, the subject now chosen) finds the papers kept.
        val again = Robolectric.buildActivity(TestExamActivity::class.java, TestExamActivity.createIntent(app)).setup().get()
        awaitUntil("the papers kept") { again.viewModel.subjectId.value == 100 }
    }

    @Test
    fun aFreeStudentDownloadsNothing() {
        signIn()
        val tests = practiceOfMathematics()
        tests.downloadButton().performClick()
        idleAWhile()
        assertEquals(0, shadowOf(app.getSystemService(DownloadManager::class.java)).requestCount)
    }
}
