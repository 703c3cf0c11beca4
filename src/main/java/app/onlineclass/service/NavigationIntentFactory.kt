/*
 * Implements ClassIntentFactory by handing each request to an activity's own createIntent. A class
 * slug opens CertificateActivity, and a course summary opens LearningModuleActivity. Both
 * parameters may be null and are passed on unchanged.
 */
package app.onlineclass.service

import android.content.Context
import android.content.Intent
import app.model.CourseSummary
import com.prirevel.app.online_class.certificate.CertificateActivity
import com.prirevel.app.online_class.learning_module.LearningModuleActivity
import navigation.ClassIntentFactory
import navigation.ClassSlug

class NavigationIntentFactory : ClassIntentFactory {
    override fun createClassIntent(context: Context, param: ClassSlug?): Intent {
        return CertificateActivity.createIntent(context, param)
    }

    override fun createTaskIntent(context: Context, param: CourseSummary?): Intent {
        return LearningModuleActivity.createIntent(context, param)
    }

}
