/*
 * Draws a tappable "see all" chip: a label and an icon in one row, both tinted with the theme's
 * greenSecondary, framed by a dashed rounded border. The caller supplies layout through modifier,
 * and the tap action through onClick, which does nothing by default.
 */
package app.assignment.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dashedborder.dashedBorder
import app.resources2.greenSecondary
import app.resources2.StringIds
import app.resources2.getChipSpacingXLarge
import app.resources2.getChipSpacingXSmall
import app.res2.ViewIds

@Composable
fun AssignmentSeeAll(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
) {
    // Modifier order matters here. The dashed border wraps the full outer bounds and the padding
    // then insets the content. Because clickable comes last, its tap area and ripple cover only
    // the padded interior, not the padding band.
    Row(
        modifier = modifier
            .dashedBorder(
                width = 1.dp,
                color = MaterialTheme.colors.greenSecondary,
                shape = RoundedCornerShape(8.dp),
                on = 1.dp,
                off = 2.dp,
            )
            .padding(horizontal = getChipSpacingXLarge(), vertical = getChipSpacingXSmall())
            .clickable(onClick = { onClick() }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // SpaceBetween puts the label at the start and the icon at the end only when the caller
        // makes the row wider than its content.
        Text(
            text = stringResource(StringIds.seeAll),
            color = MaterialTheme.colors.greenSecondary,
            fontWeight = FontWeight.Medium,
        )

        Icon(
            painter = painterResource(ViewIds.seeAllIcon),
            contentDescription = "view all",
            tint = MaterialTheme.colors.greenSecondary,
        )
    }
}
