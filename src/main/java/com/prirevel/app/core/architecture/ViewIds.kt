package com.prirevel.app.core.architecture

import com.prirevel.app.R

/**
 * Views of the base screens' layouts.
 */
object ViewIds {
    val toolbar: Int get() = R.id.toolbar
    val contentContainer: Int get() = R.id.layout_parent
}
