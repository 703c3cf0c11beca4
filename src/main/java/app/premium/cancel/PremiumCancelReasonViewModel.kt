/*
 * Compose state for the cancellation reason screen, so the UI recomposes whenever the presenter
 * changes these values.
 */
package app.premium.cancel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.consultant.CancellationOptionsResponse
import com.prirevel.app.core.architecture.BaseViewModel

class PremiumCancelReasonViewModel : BaseViewModel() {
    var otherReason by mutableStateOf("")
    var cancellationOptions by mutableStateOf<CancellationOptionsResponse?>(null)
    /**
     * -1 means no reason has been chosen yet. The presenter checks for it before opening the
     * confirm screen.
     */
    var selectedReasonId by mutableIntStateOf(-1)
    var isSpecialReasonSelected by mutableStateOf(false)
    var isConfirmEnabled by mutableStateOf(true)
}
