/*
 * Holds the payment dialog's editable state as Compose snapshot state, so any composable that
 * reads a property recomposes when it is reassigned. The two derived getters read that state again
 * on each access instead of caching it.
 */
package app.goal.edit

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.goal.usecase.GoalTargetValidationUseCase.ValidationResult
import app.goal.usecase.GoalTargetValidationUseCase.ValidationSpec
import app.menu.NavItem
import com.prirevel.app.core.architecture.BaseViewModel
import parcel.GoalSelection

class PaymentDialogViewModel : BaseViewModel() {
    var paymentMethod by mutableStateOf(GoalSelection(0))
    var items by mutableStateOf(listOf<NavItem>())
    var index by mutableIntStateOf(0)
    var count by mutableIntStateOf(0)
    var target by mutableStateOf("")
    var targetDate by mutableStateOf("")
    var icon by mutableStateOf("")
    var reward by mutableStateOf("")
    var progressPercent by mutableStateOf<Int?>(null)
    var isLoading by mutableStateOf(false)

    var primaryAction by mutableStateOf<ValidationSpec?>(null)
    var resultState by mutableStateOf<ValidationResult?>(null)

    val hasPaymentReference get() = paymentMethod.spec != null

    /**
     * Null when index falls outside items, for example index 0 with an empty list, because
     * getOrNull returns null instead of throwing.
     */
    val selectedItemDetail get() = items.getOrNull(index)?.subTarget
}
