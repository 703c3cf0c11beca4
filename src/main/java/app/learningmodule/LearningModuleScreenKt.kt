/*
 * Renders a searchable list screen with Jetpack Compose: a search field on top and a lazily built
 * column of tappable module rows below it. The screen holds no state of its own. It reads the
 * query, the item list and two loading flags from the OnboardingState passed in, and it sends
 * every user action (typing, tapping a row, reaching the footer) to the LearningModuleListener.
 * The listener defaults to an anonymous object that overrides nothing, so the screen can be shown
 * without wiring any callbacks.
 */
package app.learningmodule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import learningmoduleitem.LearningModuleItem
import app.resources2.PrirevelColor
import app.resources2.AppSizes
import app.resources2.DrawableIds
import app.resources2.bodyMedium
import app.resources2.heading_h4
import textfield.CoreTextField
import app.util2.observeAsState
import app.ui.widget.CoreLoading
import app.ui.widget.CircleClipIcon
import app.ui.widget.SpacerVertical
@Composable
fun LearningModuleScreen(
    viewModel: OnboardingState,
    listener: LearningModuleListener = object : LearningModuleListener {},
) {
    // Reading through observeAsState makes the composable recompose whenever the loading value
    // changes, so the suffix icon below swaps without any manual refresh.
    val loading = viewModel.loading.observeAsState().value

    Column(modifier = Modifier.padding(horizontal = AppSizes.size24)) {
        // Edits are not kept here. Each change goes to listener.search, and the field shows
        // whatever viewModel.query holds on the next recomposition.
        CoreTextField(
            value = viewModel.query,
            onValueChange = listener::search,
            modifier = Modifier.fillMaxWidth().background(Color.White),
            prefixIcon = {},
            suffixIcon = {
                if(loading) {
                    // The spinner uses the same 16dp size as the search icon, so switching between
                    // them does not shift the field's layout.
                    CircularProgressIndicator(
                        modifier = Modifier.size(size = 16.dp),
                        strokeWidth = 1.dp,
                    )
                }
                else {
                    Icon(
                        painter = painterResource(DrawableIds.searchIcon),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                }
            },
            contentPadding = PaddingValues(
                start = AppSizes.size16,
                top = AppSizes.paddingVertical,
                end = AppSizes.paddingEnd,
                bottom = AppSizes.paddingVertical,
            ),
        )

        // The interop connection lets this list take part in nested scrolling with a View-based
        // scrolling parent.
        LazyColumn(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
            populateList(viewModel, listener)
        }
    }
}

private fun LazyListScope.populateList(
    viewModel: OnboardingState,
    listener: LearningModuleListener,
) {
    item {}
    // A 16dp spacer follows every row, including the last one, so the footer always sits 16dp
    // below the final item.
    items(viewModel.items) { item ->
        drawLearningModuleItem(item = item, onClick = { listener.openItem(item) })
        SpacerVertical(height = AppSizes.size16)
    }
    // footer: shows a loading indicator and asks the listener to reload
    item {
        // This reads isLoading directly rather than the observed loading flag used for the suffix
        // icon. The footer content appears only while isLoading is false.
        if (!viewModel.isLoading) {
            CoreLoading(Modifier.fillMaxWidth())
            // The Unit key starts the effect once each time this footer item enters composition,
            // for example when it is scrolled into view again. It does not restart on
            // recompositions in between.
            LaunchedEffect(Unit) { listener.reload() }
        }
    }
}

/**
 * Surface with an onClick parameter is marked experimental in Material 1.x, which is why the
 * opt-in is required.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun drawLearningModuleItem(
    item: LearningModuleItem,
    onClick: () -> Unit,
) = Surface(
    onClick = onClick,
    modifier = Modifier.fillMaxWidth(),
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(all = AppSizes.size16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selection only changes colours: a green tint on a green translucent circle when
        // selected, and a dark tint on a dark translucent circle otherwise.
        val iconColor = if (item.isSelected) PrirevelColor.greenSecondary
        else PrirevelColor.darkLight

        val iconBackground = if (item.isSelected) PrirevelColor.greenSecondarySemiTransparent
        else PrirevelColor.darkLightSemiTransparent

        // weight(1f) gives this inner row all the width left over, which keeps the chevron pinned
        // to the right edge however long the title is.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CircleClipIcon(
                modifier = Modifier.padding(end = AppSizes.size16),
                icon = painterResource(DrawableIds.learningModuleIcon),
                tint = iconColor,
                background = iconBackground,
                size = 24.dp,
            )

            // A null subtitle is displayed as "-", so every row keeps two lines of text.
            Column {
                // title
                Text(
                    text = item.title,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.heading_h4(),
                )

                // subtitle
                Text(
                    text = item.subtitle ?: "-",
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        // The chevron drawable is rotated a quarter turn counterclockwise before it is drawn.
        Icon(
            painter = painterResource(DrawableIds.ic_chevron),
            contentDescription = "chevron",
            modifier = Modifier.size(24.dp).rotate(-90f),
        )
    }
}
