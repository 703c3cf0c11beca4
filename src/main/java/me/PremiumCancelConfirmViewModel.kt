package me

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.consultant.CancellationOptionsResponse
import com.prirevel.app.core.architecture.BaseViewModel

class PremiumCancelConfirmViewModel : BaseViewModel() {
    var subscriptionInfo by mutableStateOf<CancellationOptionsResponse?>(null)
    /**
     * Stays -1 until a choice is made. onCancelClicked treats every value but 1 as the fix-cancel
     * choice.
     */
    var selectedIndex by mutableIntStateOf(-1)
    var subscribed by mutableStateOf(false)
    var manageUrl by mutableStateOf("")
    /**
     * Holds the reason id sent as reasonId. planTitle holds the reasonText.
     */
    var optionCount by mutableIntStateOf(-1)
    var planTitle by mutableStateOf("")
    var planDescription by mutableStateOf("")
    var planPrice by mutableStateOf("")
    var planItems by mutableStateOf<List<CancellationOptionsResponse.Option>>(emptyList())
}
