/*
 * Holds one ad record read from JSON. Each property is mapped to its snake_case key twice, through
 * Gson's @SerializedName and kotlinx.serialization's @SerialName, so either library reads the same
 * payload into the same fields.
 */
package com.prirevel.app.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization fills any key missing from the input with
 * "" or 0 instead of failing. Dates stay raw strings and flags such as status and showInMenu stay
 * Int; nothing here parses or checks them.
 */
@Serializable
data class AdsModel(
    @SerializedName("code")
    @SerialName("code")
    val code: String = "",
    @SerializedName("columns")
    @SerialName("columns")
    val columns: Int = 0,
    @SerializedName("description")
    @SerialName("description")
    val description: String = "",
    @SerializedName("end_date")
    @SerialName("end_date")
    val endDate: String = "",
    @SerializedName("id")
    @SerialName("id")
    val id: Int = 0,
    @SerializedName("image")
    @SerialName("image")
    val image: String = "",
    @SerializedName("language")
    @SerialName("language")
    val language: Int = 0,
    @SerializedName("link")
    @SerialName("link")
    val link: String = "",
    @SerializedName("show_in_menu")
    @SerialName("show_in_menu")
    val showInMenu: Int = 0,
    @SerializedName("slug")
    @SerialName("slug")
    val slug: String = "",
    @SerializedName("sort_order")
    @SerialName("sort_order")
    val sortOrder: Int = 0,
    @SerializedName("start_date")
    @SerialName("start_date")
    val startDate: String = "",
    @SerializedName("status")
    @SerialName("status")
    val status: Int = 0,
    @SerializedName("title")
    @SerialName("title")
    val title: String = "",
    @SerializedName("type")
    @SerialName("type")
    val type: String = ""
)
