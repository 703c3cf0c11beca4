/*
 * Holds an id and label plus a mutable checked flag, all defaulted.
 */
package com.prirevel.app.model.common

data class IdLabelCheckableModel(
    val id: String = "",
    val label: String = "",
    var checked: Boolean = false
)
