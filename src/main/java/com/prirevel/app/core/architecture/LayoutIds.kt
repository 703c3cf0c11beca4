package com.prirevel.app.core.architecture

import com.prirevel.app.R

/**
 * Layouts of the base screens.
 */
object LayoutIds {
    /** Toolbar over the content container (BaseActivity). */
    val baseLayout: Int get() = R.layout.activity_core

    /** Loading indicator shown at the bottom of a base screen. */
    val loadingLayout: Int get() = R.layout.layout_loading_bottom
    val LOADING: Int get() = R.layout.layout_loading_bottom

    /** Container of a BaseFragment. */
    val fragmentContainer: Int get() = R.layout.fragment_core_container
}
