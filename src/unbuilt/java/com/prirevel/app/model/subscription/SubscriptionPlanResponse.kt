package com.prirevel.app.model.subscription

import p7.c_2

/**
 * Plain classes throughout, so responses and nested items compare by instance, not by field
 * values.
 */
class SubscriptionPlanResponse(

    @field:c_2("benefits")
    val benefits: List<Benefit>,

    @field:c_2("bundles")
    val bundles: List<Bundle>,

    @field:c_2("subscriptions")
    val subscriptions: List<Subscription>
) {
    class Benefit(

        @field:c_2("id")
        val id: Int,

        @field:c_2("list")
        val list: List<BenefitItem>,

        @field:c_2("title")
        val title: String
    )

    /**
     * packages is the only nullable list here, so callers must handle null as well as empty.
     */
    class Bundle(

        @field:c_2("gradient")
        val gradient: List<String>,

        @field:c_2("name")
        val name: String,

        @field:c_2("packages")
        val packages: List<Package>?,

        @field:c_2("serial")
        val serial: String,

        @field:c_2("type")
        val type: String
    )

    class Subscription(

        @field:c_2("payment")
        val payment: String,

        @field:c_2("name")
        val name: String
    )

    class BenefitItem(

        @field:c_2("included_on")
        val includedOn: List<String>,

        @field:c_2("title")
        val title: String
    )

    /**
     * amount is a Double, so summing several packages can pick up binary rounding error.
     */
    class Package(

        @field:c_2("description")
        val description: String,

        @field:c_2("amount")
        val amount: Double,

        @field:c_2("subscription_id")
        val subscriptionId: Int,

        @field:c_2("title")
        val title: String,

        @field:c_2("type")
        val type: String,

        @field:c_2("id")
        val id: Int,

        @field:c_2("payment")
        val payment: String
    )
}
