/*
 * Holds display data for a saved payment card and maps its brand string to a logo drawable.
 */
package app.payment2

import androidx.annotation.DrawableRes
import com.prirevel.app.R

class PaymentCardViewModel(private val logo: String, val cardEnding: String, val expires: String,
                           val cancelMessage: String?) {
  /**
   * Matching is exact and case-sensitive; any other logo value, including an empty one, gets the
   * amex drawable.
   */
  @get:DrawableRes val logoRes: Int
    get() = when (logo) {
      "visa" -> R.drawable.visa_logo
      "mastercard" -> R.drawable.mastercard_logo
      else -> R.drawable.amex
    }
}
