/*
 * Draws a two-option segmented toggle: two equal-width choice buttons in a row, of which exactly
 * one shows as selected. The one selected flag drives both halves, the second getting its
 * negation. The caller owns that state and must flip it from the click callbacks.
 */
package ui.register.widget

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.StringIds
import app.resources2.checkPrimaryText
import app.resources2.checkSecondaryBack
import app.resources2.checkSecondaryText
import app.resources2.chipSpacingMedium
import app.resources2.chipSpacingSmall
import app.resources2.textStyles
import app.ui.widget.SpacerVertical
import java.util.Locale

/**
 * Renders one half as a clickable, centred box; the background color animates between states and
 * the text color switches at once.
 */
@Composable
private fun choiceButton(
	modifier: Modifier,
	text: String,
	selected: Boolean = false,
	onClick: () -> Unit,
) {
	// Fades from the previously shown color to the new target whenever selected changes, instead
	// of jumping.
	val oldColor by animateColorAsState(
		if (selected)
			MaterialTheme.colorScheme.primary
		else
			MaterialTheme.colorScheme.checkSecondaryBack
	)

	// The caller's weight and clip come first, so the clip also shapes the click ripple and
	// background.
	Box(
		modifier = modifier
			.clickable(
				onClick = onClick,
			).background(
				color = oldColor,
			).padding(
				vertical = chipSpacingSmall,
			),
		contentAlignment = Alignment.Center,
	) {
		Text(
			text = text,
			color = if (selected) MaterialTheme.colorScheme.checkPrimaryText else MaterialTheme.colorScheme.checkSecondaryText,
			style = MaterialTheme.typography.textStyles,
		)
	}
}

/**
 * The widget keeps no state itself: with the default no-op handlers a tap changes nothing visible.
 */
@Composable
fun registerTypeWidget(
	selected: Boolean = true,
	onFirstClick: () -> Unit = { },
	onSecondClick: () -> Unit = { },
) {
	Column {
		SpacerVertical(chipSpacingMedium)

		Row {
			// Each half rounds only its outer corners.
			choiceButton(
				modifier = Modifier
					.weight(1f)
					.clip(RoundedCornerShape(topStart = 5.dp, bottomStart = 5.dp)),
				text = stringResource(StringIds.registerTypeFirstOption).uppercase(Locale.ROOT),
				selected = selected,
				onClick = onFirstClick,
			)

			// With selected = true, the first half is highlighted and this one is not.
			choiceButton(
				modifier = Modifier
					.weight(1f)
					.clip(RoundedCornerShape(topEnd = 5.dp, bottomEnd = 5.dp)),
				text = stringResource(StringIds.registerTypeSecondOption).uppercase(Locale.ROOT),
				selected = !selected,
				onClick = onSecondClick,
			)
		}
	}
}
