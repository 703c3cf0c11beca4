/*
 * Holds the one-time offer screen's title, text and images as Compose state, so the presenter's
 * writes redraw the UI; title starts as "Special Offer".
 */
package app.onboarding.oneTimeOffer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.prirevel.app.core.architecture.BaseViewModel

class OneTimeOfferViewModel : BaseViewModel() {
    var title by mutableStateOf("Special Offer")
    var description by mutableStateOf("")
    var subtitle by mutableStateOf("")
    var image by mutableStateOf("")
    /**
     * Starts as a list with one empty string, not an empty list.
     */
    var images by mutableStateOf(listOf(""))
}
