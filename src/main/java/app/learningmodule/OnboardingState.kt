/*
 * Holds onboarding screen state inside a BaseViewModel. The query, isLoading and items values are
 * backed by Compose snapshot state, so composables that read them recompose when they change. The
 * step and selectedId values are plain fields, so changing them alone triggers no recomposition.
 */
package app.learningmodule

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import learningmoduleitem.LearningModuleItem
import com.prirevel.app.core.architecture.BaseViewModel

class OnboardingState : BaseViewModel() {
    private val queryState = mutableStateOf("")
    private val loadingState = mutableStateOf(false)
    val items = mutableStateListOf<LearningModuleItem>()
    var step: Int = 1

    var query: String
        get() = queryState.value
        set(value) {
            queryState.value = value
        }

    var selectedId: String = ""

    var isLoading: Boolean
        get() = loadingState.value
        set(value) {
            loadingState.value = value
        }
}
