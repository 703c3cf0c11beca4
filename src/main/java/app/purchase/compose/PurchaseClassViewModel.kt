package app.purchase.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.prirevel.app.core.architecture.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds the purchase form state. The presenter reads these codes when the purchase is submitted.
 */
class PurchaseClassViewModel : BaseViewModel() {

    /**
     * Blank codes are sent as null, so an empty string means no coupon.
     */
    var couponCode by mutableStateOf("")

    var referralCode by mutableStateOf("")

    /**
     * True when the stored user's price is neither null nor blank.
     */
    var hasPrice by mutableStateOf(false)

    /** Emitted when the purchase flow fails with a throwable. */
    val failureEvents: MutableSharedFlow<Unit> = MutableSharedFlow()

    /** Emitted when the purchase request succeeds without further authentication. */
    val completionEvents: MutableSharedFlow<Unit> = MutableSharedFlow()

    /** E-mail typed in the payment form; blank is sent as null. */
    var email by mutableStateOf("")
}
