package app.consultant

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Options shown to the user when cancelling a subscription.
 *
 * This class is `Parcelable` (for Android) and generated with
 * `kotlinx-serialization`.
 *
 * @param downgradeOption The offer to downgrade the plan.
 * @param fixCancel The offer to fix the cancellation.
 * @param reasons The list of possible cancellation reasons.
 * @param whatsappOfferLink A link to a WhatsApp offer.
 */
@Parcelize
@Serializable
@SerialName("com.prirevel.payment.api.model.subscription.CancellationOptionsResponse")
data class CancellationOptionsResponse(
    val downgradeOption: DowngradeOption? = null,
    val fixCancel: FixCancel? = null,
    val reasons: List<Reason>? = null,
    @SerialName("whatsapp_offer_link")
    @SerializedName("whatsapp_offer_link")
    val whatsappOfferLink: String? = null
) : Parcelable {

    /**
     * Nested data class representing a downgrade offer.
     *
     * @param description A description of the downgrade offer.
     * @param options A list of downgrade options.
     * @param title The title of the downgrade offer.
     */
    @Parcelize
    @Serializable
    @SerialName("com.prirevel.payment.api.model.subscription.CancellationOptionsResponse.DowngradeOption")
    data class DowngradeOption(
        val description: String? = null,
        val options: List<Option>? = null,
        val title: String? = null
    ) : Parcelable

    /**
     * Nested data class representing a "Fix" offer.
     *
     * @param description A description of the fix offer.
     * @param options A list of fix options.
     * @param title The title of the fix offer.
     */
    @Parcelize
    @Serializable
    @SerialName("com.prirevel.payment.api.model.subscription.CancellationOptionsResponse.FixCancel")
    data class FixCancel(
        val description: String? = null,
        val options: List<Option>? = null,
        val title: String? = null
    ) : Parcelable

    /**
     * Nested data class representing a single option within Fix or Downgrade.
     *
     * @param id The ID of the option.
     * @param name The display name of the option.
     */
    @Parcelize
    @Serializable
    @SerialName("com.prirevel.payment.api.model.subscription.CancellationOptionsResponse.Option")
    data class Option(
        val id: Int? = null,
        val name: String? = null
    ) : Parcelable

    /**
     * Nested data class representing a cancellation reason.
     *
     * @param id The ID of the reason.
     * @param name The display name of the reason.
     */
    @Parcelize
    @Serializable
    @SerialName("com.prirevel.payment.api.model.subscription.CancellationOptionsResponse.Reason")
    data class Reason(
        val id: Int? = null,
        val name: String? = null
    ) : Parcelable
}
