/*
 * Holds Compose-observable state for the cancel-confirmation screen, written by the presenter and
 * read by the UI. selectedIndex and reasonId start at -1 until set.
 */
package me

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.consultant.CancellationOptionsResponse
import com.prirevel.app.core.architecture.BaseViewModel

class PremiumCancelConfirmViewModel : BaseViewModel() {
    var subscriptionInfo by mutableStateOf<CancellationOptionsResponse?>(null)
    var selectedIndex by mutableIntStateOf(-1)
    /**
     * Set from the param's downgrade flag in bindCancellationOptions, not derived from
     * subscriptionInfo.
     */
    var subscribed by mutableStateOf(false)
    var manageUrl by mutableStateOf("")
    /**
     * Holds the reason id sent as reasonId. reasonText holds the reason text.
     */
    var reasonId by mutableIntStateOf(-1)
    var reasonText by mutableStateOf("")
    var offerTitle by mutableStateOf("")
    var offerDescription by mutableStateOf("")
    var offerOptions by mutableStateOf<List<CancellationOptionsResponse.Option>>(emptyList())
}
