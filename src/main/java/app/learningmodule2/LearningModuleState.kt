/*
 * Holds Compose-observable screen state, so each presenter write to these fields or to the list
 * recomposes whatever reads them. Total and completed are counts, and progress holds the
 * response's percentage unscaled.
 */
package app.learningmodule2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.chapter.Chapter
import com.prirevel.app.core.architecture.BaseViewModel

class LearningModuleState : BaseViewModel() {
    val items = mutableStateListOf<Chapter>()
    var title by mutableStateOf("")
    var subtitle by mutableStateOf("")

    var isBusy by mutableStateOf(false)

    var total by mutableStateOf(0)
    var completed by mutableStateOf(0)

    var progress by mutableStateOf(0f)
}
