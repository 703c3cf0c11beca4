/*
 * Callbacks for showing fetched grades and reporting a finished grade update.
 */
package app.ui.register_grade

import app.certificate.GradeResponse
import com.prirevel.app.core.architecture.CoreView

interface RegisterGradeView: CoreView {
    fun showGrades(data: List<GradeResponse>)
    fun onGradesUpdated()
}
