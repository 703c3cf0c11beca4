/*
 * Gson unwraps the consultants array of a JSON response, each entry holding one agent's id and
 * contact details.
 */
package com.prirevel.app.model.subscription

import com.google.gson.annotations.SerializedName

data class ConsultantsResponse(

    @field:SerializedName("consultants")
    val consultants: List<ConsultantsItem>
) {

    /**
     * As a data class, two entries with the same id, phone, name and email compare equal.
     */
    data class ConsultantsItem(

        @field:SerializedName("agent_id")
        val agentId: Int,

        @field:SerializedName("phone")
        val phone: String,

        @field:SerializedName("name")
        val name: String,

        @field:SerializedName("email")
        val email: String
    )
}
