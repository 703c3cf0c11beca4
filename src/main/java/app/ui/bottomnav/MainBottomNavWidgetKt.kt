/*
 * Draws a five-slot bottom navigation bar as a Compose row: four tab items plus an animated centre
 * slot between the second and third tabs. The caller owns the selected tab. The bar only compares
 * it with each slot's tab and reports taps through onSelect, so nothing changes on screen until
 * the caller passes a new selectedTab. The animated slot has no selected state and reports taps
 * through a separate onAiClick callback. Each tab item fades its label colour when its selection
 * changes, while its icon swaps at once.
 */
package app.ui.bottomnav

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.NavTab
import app.theme2.ColorTokens
import app.theme2.TypographyProvider
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.prirevel.app.R

/**
 * Holds no state of its own. The defaults select HOME and ignore every tap, so a caller must
 * supply selectedTab and onSelect for the bar to respond.
 */
@Composable
fun mainBottomNav(
    modifier: Modifier = Modifier,
    selectedTab: NavTab = NavTab.HOME,
    onSelect: (NavTab) -> Unit = {},
    onAiClick: () -> Unit = {}
) {

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Every slot gets weight 1f, so each takes one fifth of the row width whatever its label
        // length, and fillMaxHeight makes the full slot height tappable.
        mainBottomNavItem(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            selected = selectedTab == NavTab.HOME,
            selectedIcon = R.drawable.ic_nav_home_selected,
            unselectedIcon = R.drawable.ic_nav_home_unselected,
            label = stringResource(R.string.nav_home),
            onClick = { onSelect(NavTab.HOME) }
        )

        mainBottomNavItem(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            selected = selectedTab == NavTab.LEARN,
            selectedIcon = R.drawable.ic_nav_learn_selected,
            unselectedIcon = R.drawable.ic_nav_learn_unselected,
            label = stringResource(R.string.nav_learn),
            onClick = { onSelect(NavTab.LEARN) }
        )

        aiNavItem(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            onClick = { onAiClick() }
        )

        mainBottomNavItem(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            selected = selectedTab == NavTab.CLASS,
            selectedIcon = R.drawable.ic_nav_class_selected,
            unselectedIcon = R.drawable.ic_nav_class_unselected,
            label = stringResource(R.string.nav_class),
            onClick = { onSelect(NavTab.CLASS) }
        )

        mainBottomNavItem(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            selected = selectedTab == NavTab.EXTRA,
            selectedIcon = R.drawable.ic_nav_extra_selected,
            unselectedIcon = R.drawable.ic_nav_extra_unselected,
            label = stringResource(R.string.nav_extra),
            onClick = { onSelect(NavTab.EXTRA) }
        )
    }
}

/**
 * Shows one tab as a centred icon above a label; the selected flag picks which drawable is drawn
 * and which colour the label takes.
 */
@Composable
private fun mainBottomNavItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    selectedIcon: Int,
    unselectedIcon: Int,
    label: String,
    onClick: () -> Unit
) {

    // Animates between the two token colours on each change of selected, so a tap fades the label
    // colour rather than switching it instantly.
    val color by animateColorAsState(
        if (selected) {
            ColorTokens.current.navItemSelected
        } else {
            ColorTokens.current.navItemUnselected
        },
        label = "selection"
    )

    Column(
        modifier = modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        // contentDescription is null, so the text label is the only accessible description of the
        // item.
        Image(
            painter = painterResource(
                if (selected) selectedIcon else unselectedIcon
            ),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )

        Text(
            text = label,
            color = color,
            style = TypographyProvider.typography.navLabel
        )
    }
}

/**
 * Fills its weighted slot with a looping Lottie animation loaded from a raw resource.
 */
@Composable
private fun aiNavItem(
    modifier: Modifier,
    onClick: () -> Unit
) {

    // The composition loads asynchronously and is null until ready; LottieAnimation draws nothing
    // in that time, but the box is already clickable.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.ai_animation)
    )

    Box(
        modifier = modifier.clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // IterateForever repeats the animation with no end for as long as the slot is composed.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.fillMaxSize(),
            iterations = LottieConstants.IterateForever
        )
    }
}
