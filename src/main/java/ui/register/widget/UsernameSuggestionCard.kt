/*
 * Shows a label and a horizontally scrolling row of suggestion chips, and leaves selection to the
 * caller. A tap only reports the suggestion through onValueChange, and the highlight follows
 * whatever currentUsername is passed back in. Only the scroll position is remembered here.
 */
package ui.register.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.AppColors
import app.resources2.StringIds
import app.resources2.bodyMedium

/**
 * The usernames the server suggests for the typed name, as chips in one scrolling row. Tapping a
 * chip hands it to onValueChange; the chip equal to currentUsername is highlighted.
 */
@Composable
fun UsernameSuggestionCard(
    currentUsername: String,
    suggestions: List<String>,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(StringIds.usernameSuggestionsLabel),
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.textSecondary,
        )
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Chips are compared with currentUsername by exact string equality, so more than one
            // chip is highlighted only if suggestions holds duplicates. An empty list leaves just
            // the label and an empty row.
            suggestions.forEach { suggestion ->
                val selected = suggestion == currentUsername
                // Modifier order matters here: background and clickable come before padding, so
                // the rounded fill and the tap area both cover the 12 by 6 dp inset, and the whole
                // pill is tappable.
                Text(
                    text = suggestion,
                    color = if (selected) Color.White else AppColors.greenSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier
                        .background(
                            color = if (selected) AppColors.greenSecondary else AppColors.lightBackground,
                            shape = RoundedCornerShape(16.dp),
                        )
                        .clickable { onValueChange(suggestion) }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                )
            }
        }
    }
}
