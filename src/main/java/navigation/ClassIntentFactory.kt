/*
 * Builds Intents that open a class from a slug or a task from a course summary; both arguments are
 * nullable.
 */
package navigation

import android.content.Context
import android.content.Intent
import app.model.CourseSummary

interface ClassIntentFactory {
    fun createClassIntent(context: Context, classSlug: ClassSlug?): Intent
    fun createTaskIntent(context: Context, courseSummary: CourseSummary?): Intent
}
