package com.prirevel.app.model.subscription

import p7.c_2

data class ConsultantsResponse(

    @field:c_2("consultants")
    val consultants: List<ConsultantsItem>
) {

    /**
     * Data class: two items are equal when agentId, phone, name and email all match.
     */
    data class ConsultantsItem(

        @field:c_2("agent_id")
        val agentId: Int,

        @field:c_2("phone")
        val phone: String,

        @field:c_2("name")
        val name: String,

        @field:c_2("email")
        val email: String
    )
}
