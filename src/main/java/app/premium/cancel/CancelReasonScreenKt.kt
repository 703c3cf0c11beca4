/*
 * Builds a screen where the user picks one cancellation reason from a radio list, may add free
 * text, and then continues or backs out. Screen lays out a shaded strip above a weighted
 * LazyColumn, which buildReasonList fills from the view model's state on each recomposition.
 * Reason clicks go out through onClickReason, but text edits write otherReason and
 * isConfirmEnabled on the view model directly. Continue is enabled only when selectedReasonId is
 * not -1 and isConfirmEnabled is true.
 */
package app.premium.cancel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.AppColors
import androidx.compose.material3.MaterialTheme
import app.resources2.AppSizes as Dimens
import app.resources2.StringIds as Strings
import app.theme2.appTypography
import app.ui.widget.SpacerHorizontal
import app.ui.widget.SpacerVertical
import core.ui.button.CoreButton
import core.ui.button.CoreOutlinedButton
import textfield.AppTextField
import com.prirevel.app.core.ui.widget.text_field.TextFieldType

/**
 * Cancel reason screen, composed as a Column:
 *  - a full-width top spacer
 *  - a LazyColumn with the reason list, a free-text field and the continue/cancel buttons
 *
 * Typing into the free-text field updates [viewModel] directly; clicks are forwarded via
 * [onClickReason], [onClickContinue] and [onClickCancel].
 */
@Composable
fun Screen(
    viewModel: PremiumCancelReasonViewModel,
    onClickReason: (Int) -> Unit,
    onClickContinue: () -> Unit,
    onClickCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Fixed-height strip in a lighter colour, so it stands apart from the list's background.
    val spacerModifier = Modifier
        .height(Dimens.size16)
        .fillMaxWidth()
        .background(AppColors.lightSubtle)

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = spacerModifier)
        // weight(1f) gives the list all height left below the strip, so only the list scrolls. The
        // padding has no bottom side; the footer's trailing spacer supplies that gap.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(MaterialTheme.colorScheme.background)
                .padding(start = Dimens.size16, top = Dimens.size16, end = Dimens.size16),
        ) {
            buildReasonList(
                viewModel = viewModel,
                onClickReason = onClickReason,
                onClickContinue = onClickContinue,
                onClickCancel = onClickCancel,
            )
        }
    }
}

private fun LazyListScope.buildReasonList(
    viewModel: PremiumCancelReasonViewModel,
    onClickReason: (Int) -> Unit,
    onClickContinue: () -> Unit,
    onClickCancel: () -> Unit,
) {
    // A null cancellationOptions yields an empty list, so only the header, the free-text field and the
    // buttons are shown.
    val reasons = viewModel.cancellationOptions?.reasons.orEmpty()

    // The header takes the first lazy index, so reasons occupy indices 1..n and the footer comes
    // last.
    item(content = reasonItemContent)

    // With a null key, items are tracked by position, so row state follows the index if the
    // reasons list is reordered.
    items(
        count = reasons.size,
        key = null,
        contentType = { null },
        itemContent = {
            val reason = reasons[it]
            val reasonName = reason.name.orEmpty()
            val reasonId = reason.id
            CancellationOptionItem(
                text = reasonName,
                checked = viewModel.selectedReasonId == reasonId,
                onClick = { onClickReason(reasonId ?: -1) },
            )
        },
    )

    // Title, text field and both buttons share one lazy item, so they scroll in and out as a unit.
    item {
        SpacerVertical(Dimens.size8)

        Text(
            text = stringResource(Strings.otherReasonTitle),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.textSecondary,
            style = appTypography().body,
        )

        SpacerVertical(Dimens.size8)

        // The field accepts taps only while the special reason is selected.
        AppTextField(
            value = viewModel.otherReason,
            onValueChange = {
                viewModel.otherReason = it
                viewModel.isConfirmEnabled = viewModel.isSpecialReasonSelected && it.isNotEmpty()
            },
            modifier = Modifier.fillMaxWidth(),
            type = TextFieldType.MULTILINE,
            placeholder = stringResource(Strings.otherReasonPlaceholder),
            isTapEnabled = viewModel.isSpecialReasonSelected,
            minLines = 4,
        )

        SpacerVertical(Dimens.size8)

        // Both parts must hold. For example, selectedReasonId 3 with isConfirmEnabled true enables
        // the button, while selectedReasonId -1 disables it whatever the flag says.
        val confirmEnabled = viewModel.selectedReasonId != -1 && viewModel.isConfirmEnabled

        CoreButton(
            onClick = onClickContinue,
            modifier = Modifier.fillMaxWidth(),
            enabled = confirmEnabled,
            content = coreButtonContent,
        )
        SpacerVertical(Dimens.size8)
        // Cancel has no enabled condition, so the user can always leave.
        CoreOutlinedButton(
            onClick = onClickCancel,
            modifier = Modifier.fillMaxWidth(),
            content = outlinedButtonContent,
        )
        SpacerVertical(Dimens.size16)
    }
}

// --- Content lambdas -------------------------------------------------------

// Content of the two buttons and of the header item above the reason list.

private val outlinedButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(Strings.cancelButtonLabel),
        color = AppColors.blueLight,
        style = appTypography().button,
    )
}

/**
 * Content lambdas are top-level vals, so each one is created once rather than on every
 * recomposition.
 */
private val coreButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(Strings.continueButtonLabel),
        color = AppColors.fgOnSecondary,
        style = appTypography().button,
    )
}

/**
 * Header shown above the reasons: the list title followed by a 16-size gap.
 */
private val reasonItemContent: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(Strings.reasonListTitle),
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.textSecondary,
        style = appTypography().body,
    )
    Spacer(modifier = Modifier.size(Dimens.size16))
}

// --- Reason row ------------------------------------------------------------

@Composable
fun CancellationOptionItem(
    text: String,
    checked: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.size8),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the radio button handles clicks. The Row and the label have no click modifier, so
        // tapping the text does not select the reason.
        RadioButton(
            selected = checked,
            onClick = onClick,
            modifier = Modifier.size(18.dp),
            colors = RadioButtonDefaults.colors(selectedColor = AppColors.primary),
        )

        SpacerHorizontal(Dimens.size8)

        // weight(1f) lets long reason text wrap within the width left beside the 18dp radio and
        // the spacer.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = AppColors.textSecondary,
            style = appTypography().body,
        )
    }
}
