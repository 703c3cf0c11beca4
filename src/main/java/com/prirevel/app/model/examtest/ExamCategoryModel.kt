/*
 * Carries one exam category parsed from JSON. Its Gson and kotlinx.serialization annotations name
 * the same keys, so either library maps it identically.
 */
package com.prirevel.app.model.examtest

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExamCategoryModel(
   @SerializedName("category")
   @SerialName("category")
   val category: String = "",
   @SerializedName("category_l2")
   @SerialName("category_l2")
   val category_l2: String = "",
   @SerializedName("id")
   @SerialName("id")
   val id: Int = 0
)
