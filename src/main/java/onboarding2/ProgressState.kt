/*
 * Holds the six onboarding progress widget settings as a Parcelable value, with the same defaults
 * as the widget's parameters.
 */
package onboarding2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ProgressState(
    val progress: Int = 3,
    val maxProgress: Int = 5,
    val showCoinIcon: Boolean = true,
    val showMarkIcon: Boolean = true,
    val showBorderLine: Boolean = true,
    val isPreviousPageActive: Boolean = true
) : Parcelable
