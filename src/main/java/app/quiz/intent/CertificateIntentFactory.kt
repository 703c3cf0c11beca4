package app.quiz.intent

import android.content.Context
import android.content.Intent
import app.quiz.args.EditItemArgs
import app.quiz.args.QuizItemArgs
import com.prirevel.app.user.my_certificate.MyCertificateActivity
import com.prirevel.app.user.preview_certificate.PreviewCertificateActivity
import com.prirevel.app.user.upload_certificate.UploadCertificateActivity

/**
 * The certificate screens behind QuizIntentFactory: the list of my certificates, the preview of
 * one, and the upload screen (a new certificate by default, or the one being edited).
 */
class CertificateIntentFactory : QuizIntentFactory {
    override fun createHomeIntent(context: Context): Intent = MyCertificateActivity.intent(context)

    override fun createQuizResultIntent(context: Context, param: QuizItemArgs): Intent =
        PreviewCertificateActivity.intent(context, param)

    override fun createDefaultIntent(context: Context): Intent =
        UploadCertificateActivity.createIntent(context, EditItemArgs())

    override fun createQuizIntent(context: Context, param: EditItemArgs): Intent =
        UploadCertificateActivity.createIntent(context, param)
}
