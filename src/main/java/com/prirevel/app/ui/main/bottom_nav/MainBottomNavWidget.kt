/*
 * Wraps the shared Compose bottom navigation bar in an Android View so it can be placed in
 * view-based layouts. The selected tab lives in Compose state, so setting selectedTab from view
 * code redraws the bar. Taps are passed on to callbacks that callers can reassign, and these do
 * nothing until a caller sets them.
 */
package com.prirevel.app.ui.main.bottom_nav

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import app.resources2.NavTab
import app.resources2.coreAppTheme
import app.resources2.AppTheme
import app.ui.bottomnav.mainBottomNav

class MainBottomNavWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Defaults to a no-op, so a tab tap does nothing until a caller assigns a handler.
     */
    var onClickTab: (NavTab) -> Unit = ::ignoreTab
    var onClickPrirevelAI: () -> Unit = ::doNothing
    /**
     * Content reads this state, so assigning selectedTab recomposes the bar with the new tab
     * highlighted.
     */
    private val selectedTabState = mutableStateOf<NavTab>(NavTab.HOME)
    var selectedTab: NavTab
        get() = selectedTabState.value

        set(value) {
            selectedTabState.value = value
        }

    @Composable
    override fun Content() {
        coreAppTheme {
            // onAiClick gets the handler held at composition time, so a handler assigned later
            // reaches the bar only after the next recomposition.
            mainBottomNav(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(AppTheme.colors.surface),
                selectedTab = selectedTab,
                // Reads the current handler at click time, so later assignments take effect
                onSelect = { onClickTab(it) },
                onAiClick = onClickPrirevelAI
            )
        }
    }

    private fun doNothing() {
    }

    private fun ignoreTab(tab: NavTab) {
    }

}
