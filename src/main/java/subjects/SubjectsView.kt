/*
 * Callbacks that SubjectsPresenter uses to show fetched subjects and to confirm an update.
 */
package subjects

import app.certificate.Subject
import com.prirevel.app.core.architecture.CoreView

interface SubjectsView : CoreView {
    fun showSubjects(subjects: ArrayList<Subject>)

    fun onSubjectsUpdated()
}
