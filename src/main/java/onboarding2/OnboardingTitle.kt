/*
 * Stacks a bold title above a smaller, secondary-coloured subtitle in a column, with no spacing
 * between them.
 */
package onboarding2

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources2.darkSecondary
import app.resources2.label_h4

@Composable
fun OnBoardingTitle(title: String, subtitle: String) {

    Column(modifier = Modifier) {
        Text(
            title,  fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.label_h4(),
        )

        // The subtitle uses a fixed 12sp size and the theme's darkSecondary colour rather than a
        // typography style.
        Text(
            subtitle,
            color = MaterialTheme.colors.darkSecondary, fontSize = 12.sp
        )
    }
}
