/*
 * Holds the report dialog's state: a list of option labels that starts empty, and the user's
 * comment text.
 */
package app.quiz.reporter

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class QuizReporterViewModel : BaseViewModel() {

    val selectedOptions = RefreshableLiveData<List<String>>(emptyList())

    val comment = RefreshableLiveData<String>("")
}
