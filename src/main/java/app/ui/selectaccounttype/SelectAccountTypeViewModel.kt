/*
 * Holds the selection screen's state. content and isLoading are backed by Compose mutable state,
 * so readers recompose when they change, while isTypeUpdateRequired is a plain field that triggers
 * no recomposition.
 */
package app.ui.selectaccounttype

import androidx.compose.runtime.mutableStateOf
import com.prirevel.app.core.architecture.BaseViewModel
import verification.VerificationUiModel

class SelectAccountTypeViewModel : BaseViewModel(){
    private val contentState = mutableStateOf<VerificationUiModel?>(null)
    private val loadingState = mutableStateOf(false)
    var isTypeUpdateRequired = false
    var content: VerificationUiModel?
        get() = contentState.value
        set(value) {
            contentState.value = value
        }
    var isLoading: Boolean
        get() = loadingState.value
        set(value) {
            loadingState.value = value
        }
}
