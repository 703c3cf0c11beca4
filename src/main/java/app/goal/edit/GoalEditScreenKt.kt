/*
 * Renders a scrollable goal editing form that reads its values from the passed view model and
 * writes some of them back. GoalEditScreen holds one piece of local state, a flag that shows the
 * emoji picker. GoalForm sets that flag through its icon field's click, and the picker's result
 * stores the chosen emoji in goalEditViewModel.icon before clearing it. Category, subcategory,
 * amount, save and delete events leave through callbacks, while date and name edits are assigned
 * directly onto the view model. ProgressBar draws an optional percentage at the end of the form.
 */
package app.goal.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirevel.app.core.ui.widget.text_field.TextFieldType
import app.resources2.AppSizes
import app.resources2.DrawableIds
import app.resources2.PrirevelColor
import app.resources2.StringIds
import app.resources2.AppColors
import app.theme2.appTypography
import app.dashedborder.withDashedPainter
import app.emojipicker.EmojiPickerDialog
import app.dropdown.AppDropdown
import textfield.AppTextField
import core.ui.button.CoreButton
import core.ui.button.CoreButtonDefaults
import core.ui.button.CoreOutlinedButton
import app.misc.tintedDrawable

@Composable
fun GoalEditScreen(
    goalEditViewModel: PaymentDialogViewModel,
    onCategorySelected: (Int) -> Unit = {},
    onSubcategorySelected: (Int) -> Unit = {},
    onDelete: () -> Unit = {},
    onSave: () -> Unit = {},
    onAmountChange: (String) -> Unit = {},
) {
    // Whether the emoji picker dialog is shown
    var mIsEditing by remember { mutableStateOf(false) }

    // The picker is composed only while mIsEditing is true, so resetting the flag removes it on
    // the next recomposition.
    Surface {
        if (mIsEditing) {
            // The first lambda handles dismissal and the second receives the chosen item; both
            // clear the flag, so the dialog closes either way.
            EmojiPickerDialog(
                { mIsEditing = false },
                { emojiViewItem ->
                    mIsEditing = false
                    // The header circle and the icon field both read goalEditViewModel.icon, so
                    // this assignment is how a picked emoji reaches the form.
                    goalEditViewModel.icon = emojiViewItem.emoji
                }
            )
        }

        // Padding comes after verticalScroll, so it sits inside the scrolling content and scrolls
        // with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(vertical = AppSizes.screenPadding)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Clip comes before background so the fill is drawn as a 96dp circle rather than a
                // square.
                Box(
                    modifier = Modifier
                        .size(96.dp)
                        .clip(CircleShape)
                        .background(AppColors.menuBackground),
                    contentAlignment = Alignment.Center,
                ) {
                    // A goal without an icon gets a dashed outline
                    val iconModifier =
                        if (goalEditViewModel.paymentMethod.spec?.icon == null) Modifier.withDashedPainter() else Modifier
                    // A blank icon, including whitespace such as "  ", falls back to a fixed
                    // default glyph. The -6dp offset raises the glyph inside the circle.
                    Text(
                        text = goalEditViewModel.icon.takeUnless { it.isBlank() } ?: "\uD83C\uDFAF",
                        modifier = Modifier
                            .then(iconModifier)
                            .offset(y = (-6).dp),
                        fontSize = 64.sp,
                    )
                }
                // A fixed hint sits under the header; it does not change with the view model
                // state.
                Text(text = stringResource(StringIds.goal_icon_hint))
            }

            // The lambda passed here is the only place that sets mIsEditing to true, so the icon
            // field's click is the only way to open the picker.
            GoalForm(
                goalEditViewModel,
                onCategorySelected,
                onSubcategorySelected,
                { mIsEditing = true },
                onAmountChange,
            )

            // The top and horizontal padding are separate modifiers, which keeps the bottom edge
            // of the button column unpadded.
            Column(
                modifier = Modifier
                    .padding(top = AppSizes.screenPadding)
                    .padding(horizontal = AppSizes.screenPadding),
                verticalArrangement = Arrangement.spacedBy(AppSizes.itemSpacing),
            ) {
                // Save only invokes the callback; nothing on this screen checks the field validity
                // first.
                CoreButton(
                    onClick = onSave,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(text = stringResource(StringIds.save))
                }

                // The delete button exists only when hasPaymentReference is true, so a form
                // without that reference shows just the save button.
                if (goalEditViewModel.hasPaymentReference) {
                    CoreOutlinedButton(
                        onClick = onDelete,
                        modifier = Modifier.fillMaxWidth(),
                        colors = CoreButtonDefaults.dangerColors(),
                    ) {
                        Text(text = stringResource(StringIds.delete))
                    }
                }
            }
        }
    }
}

/**
 * GoalForm stacks every input with equal spacing and reads all values from the view model on each
 * recomposition. It sends category, subcategory, amount and icon events to the caller, and it sets
 * date and name itself.
 */
@Composable
private fun GoalForm(
    goalEditViewModel: PaymentDialogViewModel,
    onCategorySelected: (Int) -> Unit,
    onSubcategorySelected: (Int) -> Unit,
    onIconClick: () -> Unit,
    onAmountChange: (String) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSizes.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppSizes.itemSpacing),
    ) {
        // The label list is rebuilt only when items differs from the previous key by equality.
        // Otherwise the cached names are reused across recompositions.
        val categoryNames = remember(goalEditViewModel.items) {
            goalEditViewModel.items.map { it.label }
        }
        // A selection is only reported through onCategorySelected. The highlighted entry moves
        // only once the caller updates goalEditViewModel.index.
        AppDropdown(
            items = categoryNames,
            selectedIndex = goalEditViewModel.index,
            onItemSelected = onCategorySelected,
            label = stringResource(StringIds.goal_category),
            modifier = Modifier.fillMaxWidth(),
        )

        // When selectedItemDetail is null, the subcategory list is empty and its label falls back
        // to the generic string resource.
        val selectedCategory = goalEditViewModel.selectedItemDetail
        val subcategoryNames = remember(selectedCategory) {
            selectedCategory?.item?.map { it.label } ?: emptyList()
        }
        // The subcategory highlight comes from goalEditViewModel.count and, like the category,
        // changes only after the caller updates it.
        AppDropdown(
            items = subcategoryNames,
            selectedIndex = goalEditViewModel.count,
            onItemSelected = onSubcategorySelected,
            label = selectedCategory?.title ?: stringResource(StringIds.goal_subcategory),
            modifier = Modifier.fillMaxWidth(),
        )

        // The amount block uses a tighter spacing so its heading, notice, field and footer read as
        // one group.
        Column(verticalArrangement = Arrangement.spacedBy(AppSizes.smallSpacing)) {
            Text(
                text = stringResource(StringIds.goal_amount),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )

            // primaryAction may be null. Its message and currentValueMessage are each shown only
            // when non-null, above and below the field respectively.
            val amountInfo = goalEditViewModel.primaryAction
            if (amountInfo?.message != null) {
                Row(horizontalArrangement = Arrangement.spacedBy(AppSizes.smallSpacing)) {
                    Icon(
                        painter = painterResource(DrawableIds.ic_warning),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = AppColors.textSecondary,
                    )
                    Text(
                        text = amountInfo.message,
                        color = AppColors.textSecondary,
                        style = appTypography().caption,
                    )
                }
            }

            // Typed text goes only to onAmountChange, so the field shows whatever target holds
            // after the caller reacts. The field counts as valid whenever isLoading is false.
            // While isLoading is true, it is valid only if resultState.isValid is exactly true. A
            // null resultState therefore gives invalid.
            AppTextField(
                value = goalEditViewModel.target,
                onValueChange = onAmountChange,
                type = TextFieldType.NUMBER,
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(StringIds.goal_amount),
                isValid = !goalEditViewModel.isLoading ||
                    goalEditViewModel.resultState?.isValid == true,
                error = goalEditViewModel.resultState?.message,
                readOnly = false,
                singleLine = true,
            )

            // This line appears below the input, so it is read after the amount is typed.
            if (amountInfo?.currentValueMessage != null) {
                Text(
                    text = amountInfo.currentValueMessage,
                    color = AppColors.textSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        // Edits are written straight to targetDate and nothing here parses them. The placeholder
        // only hints at the format. When isLoading is true, an empty string marks the field
        // invalid and shows the fixed error text.
        AppTextField(
            value = goalEditViewModel.targetDate,
            onValueChange = { goalEditViewModel.targetDate = it },
            type = TextFieldType.DATE,
            label = stringResource(StringIds.goal_date),
            modifier = Modifier.fillMaxWidth(),
            trailingIcon = tintedDrawable(DrawableIds.ic_calendar, AppColors.menuBackground.toArgb()),
            isValid = !goalEditViewModel.isLoading || goalEditViewModel.targetDate.isNotEmpty(),
            error = stringResource(StringIds.goal_date_error),
            placeholder = "yyyy-mm-dd",
            readOnly = false,
            singleLine = true,
        )

        // Read-only field; a click opens the emoji picker
        AppTextField(
            value = goalEditViewModel.icon,
            onValueChange = {},
            label = stringResource(StringIds.goal_icon),
            modifier = Modifier.fillMaxWidth(),
            type = TextFieldType.NONE,
            placeholder = stringResource(StringIds.goal_icon),
            isValid = !goalEditViewModel.isLoading || goalEditViewModel.icon.isNotEmpty(),
            error = stringResource(StringIds.goal_icon_error),
            onClick = onIconClick,
            readOnly = false,
            singleLine = true,
        )

        // The goal name is kept in goalEditViewModel.reward and written directly on every
        // keystroke. It is judged invalid only when isLoading is true and the text is empty.
        AppTextField(
            value = goalEditViewModel.reward,
            onValueChange = { goalEditViewModel.reward = it },
            label = stringResource(StringIds.goal_name),
            placeholder = stringResource(StringIds.goal_name_placeholder),
            modifier = Modifier.fillMaxWidth(),
            isValid = !goalEditViewModel.isLoading || goalEditViewModel.reward.isNotEmpty(),
            error = stringResource(StringIds.goal_name_error),
            readOnly = false,
            singleLine = true,
        )

        // A null progressPercent hides the whole progress section, heading included.
        val progress = goalEditViewModel.progressPercent
        if (progress != null) {
            Column(verticalArrangement = Arrangement.spacedBy(AppSizes.tinySpacing)) {
                Text(text = stringResource(StringIds.goal_progress))
                ProgressBar(progress, Modifier.fillMaxWidth())
            }
        }
    }
}

/**
 * ProgressBar draws a 3dp bar whose length is progress/100 of the available track. For example, 40
 * fills 0.4 of it. The bar uses the success colour only at exactly 100; any other value, such as
 * 99, uses the warning colour.
 */
@Composable
private fun ProgressBar(progress: Int, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppSizes.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the track all the row width left over after the percentage label. The
        // inner bar's fraction is measured against that remainder.
        Box(modifier = Modifier.weight(1f)) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(progress / 100f)
                    .height(3.dp)
                    .background(if (progress == 100) AppColors.alertSuccess else AppColors.alertWarning)
            )
        }
        // The label prints the raw integer followed by a percent sign, so 40 shows as "40%".
        Text(text = "$progress%")
    }
}
