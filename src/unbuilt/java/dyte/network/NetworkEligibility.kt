package dyte.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import networktype.NetworkType

/**
 * Sealed type to determine the availability of networks
 */
sealed interface NetworkEligibility : Parcelable {
    /**
     * The flag alone decides the variant: passed networks are dropped when ineligible, and every
     * such result is the one shared Ineligible object.
     */
    companion object {
        /**
         * Function to create [NetworkEligibility].
         * @param isEligible Boolean to indicate whether [preferredNetworks] available are eligible.
         * @param preferredNetworks Networks available to the user in order of preference.
         * @return [NetworkEligibility]
         */
        internal fun create(isEligible: Boolean, preferredNetworks: List<NetworkType>): NetworkEligibility =
            if (isEligible) {
                // The list is kept as passed, unsorted and unchecked, so an empty list still gives
                // Eligible. Callers must supply it in preference order.
                Eligible(preferredNetworks)
            } else {
                Ineligible
            }
    }

    /**
     * Indicates unavailability of networks.
     */
    @Parcelize
    object Ineligible : NetworkEligibility

    /**
     * Indicates availability of networks as well as the kind and number of networks available.
     * Receiving this indicates networks can be relied upon.
     *
     * @param preferredNetworks Sorted list of [NetworkType] in order of preference.
     */
    @Parcelize
    data class Eligible(val preferredNetworks: List<NetworkType>) : NetworkEligibility
}
