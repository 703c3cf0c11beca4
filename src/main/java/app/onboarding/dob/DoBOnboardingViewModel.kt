/*
 * Keeps the screen's values in Compose mutable state, so composables that read dob, years or
 * selectedYearId recompose when the presenter assigns them. Each property only reads or writes its
 * state holder.
 */
package app.onboarding.dob

import androidx.compose.runtime.mutableStateOf
import com.prirevel.app.core.architecture.BaseViewModel

class DoBOnboardingViewModel : BaseViewModel() {
    class YearOption(
        val yearId: String,
        val yearName: String
    )

    private val dobState = mutableStateOf("")
    var dob
        get() = dobState.value
        set(value) {
            dobState.value = value
        }

    private val selectedYearIdState = mutableStateOf("")
    var selectedYearId
        get() = selectedYearIdState.value
        set(value) {
            selectedYearIdState.value = value
        }

    private val yearsState = mutableStateOf<List<YearOption>>(emptyList())
    var years
        get() = yearsState.value
        set(value) {
            yearsState.value = value
        }

    /**
     * years is not checked, so dob "x" with selectedYearId "3" is valid even if years is empty.
     */
    val isValid get() = dob.isNotEmpty() && selectedYearId.isNotEmpty()
}
