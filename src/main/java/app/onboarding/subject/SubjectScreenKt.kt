/*
 * Renders the onboarding step where the user picks subjects: a progress bar, a title, a toggle
 * row, a scrollable two-section subject list, and a continue card at the bottom. The screen keeps
 * no state of its own. Checkbox states are read from OnboardingSubjectViewModel on each
 * composition, and every tap goes out through the onSubmitEnabled and onSearch callbacks. A change
 * therefore only appears once the caller updates the view model and the screen recomposes.
 * showSubjectScreen is the public entry point and forwards to the private subjectScreen, which
 * hands list building to buildSubjectList and row drawing to subjectItem.
 */
package app.onboarding.subject

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import app.resources2.AppSizes
import app.resources2.StringIds
import app.ui.image.RemoteImage as remoteImage
import app.ui.widget.CoreCheckbox
import app.ui.widget.SpacerVertical
import onboarding2.OnBoardingTitle as onBoardingTitle
import onboarding2.OnboardingContinueCard as onboardingContinueCard
import onboarding2.OnboardingProgressWidget as showProgress

@Composable
private fun subjectScreen(
    viewModel: OnboardingSubjectViewModel = OnboardingSubjectViewModel(),
    progress: OnboardingProgress = OnboardingProgress(),
    onBack: () -> Unit = {},
    onSearch: (String) -> Unit = {},
    onSubmitEnabled: (Boolean) -> Unit = {}
) {

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        showProgress(
            modifier = Modifier
                .padding(horizontal = AppSizes.size16)
                .padding(top = AppSizes.size4),
            state = progress.progress
        )
        // weight(1f) gives this column all the height left after the progress bar and the continue
        // card, so the list scrolls inside it while the card stays at the bottom.
        Column(
            modifier = Modifier
                .padding(horizontal = AppSizes.size16)
                .padding(vertical = AppSizes.size4)
                .weight(1f)
        ) {
            SpacerVertical(AppSizes.size24)
            onBoardingTitle(stringResource(StringIds.subjectTitle), stringResource(StringIds.subjectSubtitle))

            // Tapping anywhere on the row sends the negation of the current submitEnabled value,
            // so false is sent as true, matching what the checkbox itself would report.
            Row(
                modifier = Modifier
                    .clickable { onSubmitEnabled(!viewModel.submitEnabled.value) }
                    .padding(vertical = AppSizes.size16)
                    .padding(start = 0.dp, end = AppSizes.size8),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(StringIds.subjectToggleLabel),
                    modifier = Modifier
                        .weight(1f),
                    fontSize = 12.sp
                )
                CoreCheckbox(
                    checked = viewModel.submitEnabled.value,
                    onCheckedChange = {
                        onSubmitEnabled(it)
                    },
                    modifier = Modifier.size(20.dp)
                )
            }

            // Passing this makes the receiver and the scope argument of buildSubjectList the same
            // LazyListScope.
            LazyColumn () {
                buildSubjectList(viewModel, onSearch, this)

            }
        }
        onboardingContinueCard(onBack, viewModel.hasSelection)
    }
}

@Composable
fun showSubjectScreen(
    viewModel: OnboardingSubjectViewModel = OnboardingSubjectViewModel(),
    progress: OnboardingProgress = OnboardingProgress(),
    onBack: () -> Unit = {},
    onSearch: (String) -> Unit = {},
    onSubmitEnabled: (Boolean) -> Unit = {}
) {
    subjectScreen(viewModel, progress, onBack, onSearch, onSubmitEnabled)
}

/**
 * Emits up to two sections, academic first and then other. A section, header included, is left out
 * entirely when its list is empty, so a view model with both lists empty yields an empty list.
 */
private fun LazyListScope.buildSubjectList(viewModel: OnboardingSubjectViewModel,
                                   onSearch: (String) -> Unit,
                                   scope: LazyListScope) {

    if (viewModel.academicItems.isNotEmpty()) {
        // section header
        scope.item(content = OnboardingSubjectComposables.itemLambdaOne)

        val items = viewModel.academicItems
        // Rows are given no key, so the lazy list tracks them by position.
        scope.items(items) { item ->
            subjectItem(
                item = item,
                viewModel.selectedIds.containsKey(item.id),
                onCheckedChange = { onSearch(item.id) }
            )

        }
    }
    if (viewModel.otherItems.isNotEmpty()) {

        // section header
        scope.item(content = OnboardingSubjectComposables.itemLambdaTwo)

        val items = viewModel.otherItems
        scope.items(items) { item ->
            subjectItem(
                item = item,
                viewModel.selectedIds.containsKey(item.id),
                onCheckedChange = { onSearch(item.id) }
            )
        }
    }
}

@Composable
private fun subjectItem(
    item: OnboardingSubjectViewModel.SubjectItem,
    selected: Boolean,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .clickable {
                // Reports !selected so that tapping the label behaves like tapping the checkbox.
                onCheckedChange(!selected)
            }
            .padding(horizontal = AppSizes.size8)
            .padding(vertical = AppSizes.size12),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Items with a null or empty image get no placeholder, so their name starts right after
        // the row padding.
        if (!item.image.isNullOrEmpty()) {
            remoteImage(item.image, Modifier.size(24.dp))
        }
        // weight(1f) stretches the name across the free width, which keeps every checkbox lined up
        // at the end of the row.
        Text(
            text = item.name,
            modifier = Modifier
                .padding(start = AppSizes.size12)
                .weight(1f),
            fontSize = 12.sp
        )

        CoreCheckbox(
            checked = selected,
            onCheckedChange = {
                onCheckedChange(it)
            },
            modifier = Modifier.size(20.dp)
        )
    }
}
