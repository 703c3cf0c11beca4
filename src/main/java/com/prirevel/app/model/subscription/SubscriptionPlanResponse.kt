/*
 * Gson reads one plan response into three lists: titled benefit groups, bundles that may carry
 * purchasable packages, and subscriptions naming a payment value. Benefit nests BenefitItem and
 * Bundle nests Package, mirroring the nested JSON arrays. None are data classes, so equality is by
 * identity.
 */
package com.prirevel.app.model.subscription

import com.google.gson.annotations.SerializedName

class SubscriptionPlanResponse(

    @field:SerializedName("benefits")
    val benefits: List<Benefit>,

    @field:SerializedName("bundles")
    val bundles: List<Bundle>,

    @field:SerializedName("subscriptions")
    val subscriptions: List<Subscription>
) {
    class Benefit(

        @field:SerializedName("id")
        val id: Int,

        @field:SerializedName("list")
        val list: List<BenefitItem>,

        @field:SerializedName("title")
        val title: String
    )

    /**
     * packages is the only nullable list here, so code walking a bundle's packages must treat null
     * apart from an empty list.
     */
    class Bundle(

        @field:SerializedName("gradient")
        val gradient: List<String>,

        @field:SerializedName("name")
        val name: String,

        @field:SerializedName("packages")
        val packages: List<Package>?,

        @field:SerializedName("serial")
        val serial: String,

        @field:SerializedName("type")
        val type: String
    )

    class Subscription(

        @field:SerializedName("payment")
        val payment: String,

        @field:SerializedName("name")
        val name: String
    )

    class BenefitItem(

        @field:SerializedName("included_on")
        val includedOn: List<String>,

        @field:SerializedName("title")
        val title: String
    )

    /**
     * amount is kept as a Double, so a whole JSON number such as 10 reads as 10.0.
     */
    class Package(

        @field:SerializedName("description")
        val description: String,

        @field:SerializedName("amount")
        val amount: Double,

        @field:SerializedName("subscription_id")
        val subscriptionId: Int,

        @field:SerializedName("title")
        val title: String,

        @field:SerializedName("type")
        val type: String,

        @field:SerializedName("id")
        val id: Int,

        @field:SerializedName("payment")
        val payment: String
    )
}
