/*
 * Renders a scrollable screen where the user picks an account type: a title and subtitle from
 * string resources sit above two tappable cards, and each card forwards its tap to a callback from
 * the caller. showScreen owns the layout and picks a row or a column from the compact flag.
 * StudentCard and ParentCard build the same 256 dp rounded, gradient-filled box and differ only in
 * label, image resource and gradient. No state is kept here beyond the scroll position that
 * Compose remembers.
 */
package app.ui.selectaccounttype

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res2.ViewIds
import app.resources2.StringIds
import app.resources2.chipSpacingXLarge
import app.resources2.darkSecondary
import app.resources2.label2
import app.resources2.mainGradient
import app.ui.components.Gap

/**
 * Both click callbacks default to no-ops, so a caller that omits one still gets a clickable card
 * that does nothing; compact has no default and must always be passed.
 */
@Composable
fun showScreen(
    onStudentClick: () -> Unit = { },
    onParentClick: () -> Unit = { },
    compact: Boolean
) {
    // The scroll lets the stacked cards overflow short screens without being cut off, and
    // remembering the state keeps the position across recompositions.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Gap(32.dp)
        Text(
            text = stringResource(StringIds.screenTitle),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.label2
        )
        Text(
            text = stringResource(StringIds.screenSubtitle),
            color = MaterialTheme.colors.darkSecondary,
            textAlign = TextAlign.Center
        )
        Gap(60.dp)
        // Compact layout places the cards side by side; otherwise they are stacked.
        if (compact) {
            Row {
                StudentCard(onStudentClick)
                // The row uses the theme spacing value, while the column below uses a fixed 36 dp,
                // so the two layouts can be tuned apart.
                Gap(chipSpacingXLarge)
                ParentCard(onParentClick)
            }
        } else {
            Column {
                StudentCard(onStudentClick)
                Gap(36.dp)
                ParentCard(onParentClick)
            }
        }
        Gap(32.dp)
    }
}

@Composable
private fun StudentCard(onClick: () -> Unit) {
    // Modifier order matters here: clip comes before background and clickable, so both the
    // gradient and the touch feedback stay inside the 6 dp rounded corners.
    Box(
        modifier = Modifier
            .width(256.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Brush.horizontalGradient(MaterialTheme.colors.mainGradient))
            .clickable(onClick = onClick)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The card label is a literal string rather than a string resource, unlike the screen
            // title and subtitle.
            Text(
                text = "STUDENT",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight(700)
            )
            Image(
                painter = painterResource(ViewIds.studentCardImage),
                contentDescription = "Student",
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
private fun ParentCard(onClick: () -> Unit) {
    // Repeats StudentCard's modifier chain, but its gradient comes from two literal colours
    // instead of the theme, so size or shape changes must be made in both cards.
    Box(
        modifier = Modifier
            .width(256.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(
                Brush.horizontalGradient(
                    listOf(Color(0xFFFEAE42), Color(0xFFFED241))
                )
            )
            .clickable(onClick = onClick)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "PARENT",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight(700)
            )
            // This content description is the text that accessibility services read for the image.
            Image(
                painter = painterResource(ViewIds.parentCardImage),
                contentDescription = "Parent",
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
