/*
 * Pairs an id with a label; both default to empty strings.
 */
package com.prirevel.app.model.common

data class IdLabelModel(
    val id: String = "",
    val label: String = ""
)
