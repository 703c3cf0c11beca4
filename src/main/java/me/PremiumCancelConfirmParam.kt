/*
 * Parcelable bundle of the cancellation options, the chosen reason's id and text, and a downgrade
 * flag, so it can travel in an Android Bundle.
 */
package me

import android.os.Parcelable
import app.consultant.CancellationOptionsResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class PremiumCancelConfirmParam(
    val cancellationOptions: CancellationOptionsResponse,
    val isDowngradeOptionSelected: Boolean,
    val reasonId: Int,
    val reasonText: String,
) : Parcelable
