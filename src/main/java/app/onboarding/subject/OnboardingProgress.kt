/*
 * Parcelable wrapper carrying an onboarding ProgressState, defaulting to a fresh one.
 */
package app.onboarding.subject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import onboarding2.ProgressState

@Parcelize
class OnboardingProgress(
    val progress: ProgressState = ProgressState()
): Parcelable
