/*
 * Holds the main screen's tab state. currentTab is backed by Compose state so readers recompose
 * when it changes, while selectedTab is a plain field.
 */
package app.main

import androidx.compose.runtime.mutableStateOf
import app.resources2.NavTab
import com.prirevel.app.core.architecture.BaseViewModel

class TabViewModel : BaseViewModel() {
    private val currentTabState = mutableStateOf(NavTab.HOME)
    var currentTab: NavTab
        get() = currentTabState.value
        set(value) {
            currentTabState.value = value
        }

    var selectedTab: NavTab = currentTab
}
