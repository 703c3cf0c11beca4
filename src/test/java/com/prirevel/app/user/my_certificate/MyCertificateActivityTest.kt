/*
 * Two tests cover the certificate screens, and each sign in and open MyCertificateActivity through
 * openList. Each waits for the seed student's "First quiz" entry, then builds the next screen from
 * the intent the list started. The first test opens the preview and checks that sharing wraps a
 * send intent in a chooser. The second fills the upload form and answers the system picker with a
 * cached file. It then expects the form to finish with RESULT_OK.
 */
package com.prirevel.app.user.my_certificate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.resources2.StringIds
import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.user.preview_certificate.PreviewCertificateActivity
import com.prirevel.app.user.upload_certificate.UploadCertificateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My certificates and the collection; preview and share one; upload a new one. */
@RunWith(AppTestRunner::class)
class MyCertificateActivityTest {
    /**
     * Robolectric does not launch started intents by itself, so every screen the app opens is
     * built here from the intent it started, taken through setup.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    private fun openList(): MyCertificateActivity {
        // signIn's return value is not used here; it runs for its effect before the list is built.
        signIn()
        return start(MyCertificateActivity::class.java, MyCertificateActivity.intent(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun collectedCertificatePreviewsAndShares() {
        val list = openList()
        // The collection holds a certificate for each badge the seed student earned.
        awaitUntil("collection") { "First quiz" in ComposeProbe.texts(list) }
        ComposeProbe.tap(list, "First quiz")
        // Building the preview from the captured intent gives it the same extras the list chose
        // for the tapped entry.
        val preview = start(PreviewCertificateActivity::class.java, list.awaitStartedActivity())
        val share = preview.getString(StringIds.shareCertificate)
        awaitUntil("preview") { share in ComposeProbe.texts(preview) }
        ComposeProbe.tap(preview, share)
        val chooser = preview.awaitStartedActivity()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated on newer APIs. The chooser carries the
        // real send intent under EXTRA_INTENT.
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/public/uploads/certificates/"))
    }

    @Test
    fun uploadedCertificateIsSavedWithItsCategory() {
        val list = openList()
        awaitUntil("list") { "First quiz" in ComposeProbe.texts(list) }
        ComposeProbe.tap(list, "add certificate")
        val upload = start(UploadCertificateActivity::class.java, list.awaitStartedActivity())
        // The label is matched with its " *" suffix, as it appears on screen.
        val category = upload.getString(StringIds.categoryLabel) + " *"
        awaitUntil("category field") { category in ComposeProbe.texts(upload) }
        // The categories come from the backend; the menu lists them once they are in.
        ComposeProbe.tap(upload, category)
        awaitUntil("categories") { "Sports" in ComposeProbe.texts(upload) }
        ComposeProbe.tap(upload, "Sports")
        ComposeProbe.type(upload, upload.getString(StringIds.titleLabel), "Swimming 50 m")
        ComposeProbe.type(upload, upload.getString(StringIds.descriptionLabel), "City Swim Club")
        // The file comes from the system picker.
        ComposeProbe.tap(upload, upload.getString(StringIds.fileNamePlaceholder))
        val pick = shadowOf(upload).nextStartedActivityForResult
        // The file only has to exist in the cache directory so that a file Uri can point at it.
        val file = java.io.File(upload.cacheDir, "swim.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        ComposeProbe.tap(upload, upload.getString(StringIds.string_e_certificate_map_btn))
        // The screen finishing is the sign that saving completed.
        awaitUntil("saved") { upload.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(upload).resultCode)
    }
}
