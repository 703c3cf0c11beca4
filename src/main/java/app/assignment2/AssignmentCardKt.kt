/*
 * Renders assignment data as a clickable summary card and as an expanded detail view, both built
 * from AssignmentCardData. The card stacks collapsed content, a divider and a footer holding the
 * teacher and due date next to a view button. The expanded view shows the full description without
 * a toggle, then the foot note and a start button. Card taps and both buttons pass state.url to
 * their callbacks, and only the description toggle passes quizSlug.
 */
package app.assignment2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources2.AppColors
import app.resources2.CardDimensions
import androidx.compose.ui.res.painterResource
import com.prirevel.app.R
import app.resources2.chipSpacingXLarge
import app.resources2.chipSpacingXSmall
import app.theme2.appTypography
import app.ui.image.NetworkImage
import app.ui.widget.ReadMoreText as ExpandableText
import app.ui.widget.SpacerHorizontal as HorizontalSpacer
import app.ui.widget.SpacerVertical
import core.ui.button.CoreButton as AppButton

/**
 * onCardClick serves both the card tap and the footer button, so both report the same url. Both
 * callbacks default to no-ops.
 */
@Composable
fun AssignmentCard(
    state: AssignmentCardData,
    onCardClick: (String) -> Unit = {},
    onReadMoreClick: (String) -> Unit = {}
) {
    Card(
        onClick = { onCardClick(state.url) },
        modifier = Modifier.padding(bottom = chipSpacingXSmall),
        elevation = CardDefaults.cardElevation(defaultElevation = CardDimensions.elevation)
    ) {
        Column(
            modifier = Modifier.padding(chipSpacingXLarge)
        ) {
            // Collapsed preview with the read-more link shown. Tapping it passes quizSlug, not
            // url, so it can open a different target from the card tap.
            AssignmentContent(state, isExpanded = false, assignment = onReadMoreClick)
            // These gaps reuse CardDimensions values that other layouts may also use, so changing
            // those dimensions also shifts the spacing here.
            SpacerVertical(CardDimensions.iconSlotWidth)
            HorizontalDivider()
            SpacerVertical(CardDimensions.sheetHeaderHeight)
            // The footer gets the same onCardClick, so tapping the view button and tapping the
            // card body have the same effect.
            AssignmentCardFooter(state, onCardClick)
        }
    }
}

// Expanded assignment details with a full-width action button below the foot note.
@Composable
fun AssignmentReadMore(
    state: AssignmentCardData,
    onButtonClick: (String) -> Unit = {}
) {
    Column(
        modifier = Modifier.padding(chipSpacingXLarge)
    ) {
        // The arguments are positional: the description is expanded, the toggle is hidden, and the
        // callback is a no-op that cannot fire anyway.
        AssignmentContent(state, true, {}, false)
        SpacerVertical(chipSpacingXLarge)
        AssignmentFootNote(state)
        SpacerVertical(chipSpacingXLarge)
        // This button reports url, not quizSlug, matching the card tap rather than the read-more
        // link.
        AppButton(
            onClick = { onButtonClick(state.url) },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(text = stringResource(R.string.start_assignment))
        }
    }
}

@Composable
private fun AssignmentCardFooter(data: AssignmentCardData, ontap: (String) -> Unit) {
    // SpaceBetween keeps the foot note at the start and pushes the button to the end of the
    // full-width row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AssignmentFootNote(data)
        // The 1 dp border and zero elevation give this button an outlined look inside the raised
        // card.
        AppButton(
            onClick = { ontap(data.url) },
            border = BorderStroke(1.dp, AppColors.buttonBorder),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp)
        ) {
            Text(text = stringResource(R.string.view_assignment))
        }
    }
}

/**
 * isExpanded decides whether the description is truncated. The assignment callback is only reached
 * through the toggle and always receives quizSlug.
 */
@Composable
private fun AssignmentContent(
    data: AssignmentCardData,
    isExpanded: Boolean = false,
    assignment: (String) -> Unit,
    showReadMore: Boolean = true
) {
    Column {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            NetworkImage(
                data.image,
                Modifier.size(48.dp),
                placeholder = painterResource(R.drawable.placeholder_image)
            )
            HorizontalSpacer(chipSpacingXLarge)
            Text(text = data.title, style = appTypography.title)
        }
        SpacerVertical(chipSpacingXSmall)
        // Arguments after the description are positional, so their meaning depends on
        // ReadMoreText's parameter order. Reordering its parameters would silently change what
        // isExpanded and 2 control.
        ExpandableText(
            data.description,
            isExpanded,
            { assignment(data.quizSlug) },
            2,
            showToggle = showReadMore,
            style = appTypography.body
        )
    }
}

@Composable
private fun AssignmentFootNote(data: AssignmentCardData) {
    Column(
        verticalArrangement = Arrangement.spacedBy(CardDimensions.sheetHeaderHeight)
    ) {
        Row {
            Text(text = stringResource(R.string.teacher_label), style = appTypography.caption)
            Text(text = data.teacherName, style = appTypography.caption)
        }
        Row {
            // The label resource is formatted with an empty argument, and the date goes in its own
            // Text so it can use ExtraLight weight apart from the label.
            Text(text = stringResource(R.string.due_date_label, ""), style = appTypography.caption)
            Text(
                text = data.dueDate,
                fontWeight = FontWeight.ExtraLight,
                style = appTypography.caption
            )
        }
    }
}
