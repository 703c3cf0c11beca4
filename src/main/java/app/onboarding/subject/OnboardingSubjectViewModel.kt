/*
 * Compose-observable state for the subject screen: the loaded item lists, the map of selected ids
 * and the submit flag.
 */
package app.onboarding.subject

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.prirevel.app.core.architecture.BaseViewModel

class OnboardingSubjectViewModel : BaseViewModel() {

    val selectedIds = mutableStateMapOf<String, Unit>()
    var academicItems by mutableStateOf(listOf<SubjectItem>())
    var otherItems by mutableStateOf(listOf<SubjectItem>())
    val submitEnabled = mutableStateOf(false)

    /**
     * Recomputed from selectedIds on each read, so it follows toggles without needing separate
     * state.
     */
    val hasSelection: Boolean get() = selectedIds.isNotEmpty()

    class SubjectItem(val id: String, val image: String?, val name: String)
}
