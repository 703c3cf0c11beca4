/*
 * Holds the bottom bar state that the activity observes: the selected tab, which starts at
 * CHILDREN, and the subscription item's visibility.
 */
package com.prirevel.app.ui.main_parent

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class MainParentViewModel : BaseViewModel() {

    val showExitHint = RefreshableLiveData(false)
    var selectedTab = RefreshableLiveData(MainParentActivity.Tab.CHILDREN)
        /**
         * Only the LiveData reference is read-only outside the class, and callers still assign its
         * value.
         */
        private set
}
