/*
 * Holds the verification-method screen's state as observable values reached through getters: a
 * Compose state for typed input, and RefreshableLiveData holders for loading, lists, selection
 * flags and texts. Two DerivedLiveData values combine other holders, a status text from the items,
 * the prefix and the maximum, and a submit flag from the continue flag and the email.
 */
package app.verification.state

import androidx.compose.runtime.mutableStateOf
import app.model3.StudentItem
import app.premium2.PremiumPlan
import app.bundle.model.RadioItemViewModel
import platform.model.SubjectItem
import app.util2.DerivedLiveData
import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class VerificationMethodViewModel : BaseViewModel() {
    /**
     * Unlike the other fields this is Compose state, read and written only through getInput and
     * setInput.
     */
    private val input = mutableStateOf("")

    private val isLoading = RefreshableLiveData(false)
    private val methods = RefreshableLiveData(emptyList<PremiumPlan>())
    private val options = RefreshableLiveData(emptyList<SubjectItem>())
    private val items = RefreshableLiveData(emptyList<RadioItemViewModel>())
    private val isError = RefreshableLiveData(false)
    private val progressMax = RefreshableLiveData(0)
    private val title = RefreshableLiveData("")
    private val statusPrefix = RefreshableLiveData("")
    private val isEmailSelected = RefreshableLiveData(false)
    private val isPhoneSelected = RefreshableLiveData(false)
    private val isContinueEnabled = RefreshableLiveData(false)
    private val email = RefreshableLiveData("")
    private val errors = RefreshableLiveData(emptyList<StudentItem>())

    // Prefix followed by the selected item's share of the maximum, as a whole number
    private val statusText = DerivedLiveData(*arrayOf(items, progressMax)) {
        // With no selected item progress falls back to 0.0, so the text becomes the prefix
        // followed by 0.
        val progress = items.value.firstOrNull { it.isSelected }?.fraction ?: 0.0
        // toInt truncates toward zero: prefix "Step " with fraction 0.25 and maximum 10 gives 2.5,
        // shown as "Step 2".
        statusPrefix.value + (progress * progressMax.value).toInt()
    }

    private val canSubmit = DerivedLiveData(*arrayOf(isContinueEnabled, email)) {
        // True only when continue is enabled and the email is empty; any typed email makes it
        // false.
        isContinueEnabled.value && email.value.isEmpty()
    }

    fun getMethods(): RefreshableLiveData<List<PremiumPlan>> = methods

    fun getOptions(): RefreshableLiveData<List<SubjectItem>> = options

    fun getStatusText(): DerivedLiveData<String> = statusText

    fun getInput(): String = input.value

    fun getTitle(): RefreshableLiveData<String> = title

    fun getErrors(): RefreshableLiveData<List<StudentItem>> = errors

    fun getItems(): RefreshableLiveData<List<RadioItemViewModel>> = items

    fun getStatusPrefix(): RefreshableLiveData<String> = statusPrefix

    fun setInput(value: String) {
        input.value = value
    }

    fun getProgressMax(): RefreshableLiveData<Int> = progressMax

    fun getIsEmailSelected(): RefreshableLiveData<Boolean> = isEmailSelected

    fun getIsPhoneSelected(): RefreshableLiveData<Boolean> = isPhoneSelected

    fun getCanSubmit(): DerivedLiveData<Boolean> = canSubmit

    fun getIsContinueEnabled(): RefreshableLiveData<Boolean> = isContinueEnabled

    fun getIsError(): RefreshableLiveData<Boolean> = isError

    fun getEmail(): RefreshableLiveData<String> = email

    fun getIsLoading(): RefreshableLiveData<Boolean> = isLoading
}
