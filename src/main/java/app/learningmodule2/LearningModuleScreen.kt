/*
 * Draws LearningModuleState and sends every tap to LearningModuleActions. It keeps no state of its
 * own, so what it shows changes only when the view model's values change. The list has two parts:
 * a single header item first, then the chapter cards after it.
 */
package app.learningmodule2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources2.AppSizes
import app.resources2.StringIds
import app.theme2.appTypography
import app.ui.widget.LinearProgressBar

/**
 * The course's chapters: a header with the title, subtitle and completion progress, then one card
 * per chapter with its submodules (tapping one opens it) and a button marking the chapter done or
 * not done.
 */
@Composable
fun showScreen(viewModel: LearningModuleState, presenter: LearningModuleActions) {
    // One lazy list scrolls both the header and the chapters together. Its content padding and
    // item spacing use the same AppSizes.size16, so the gaps around the list and between cards
    // match.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(AppSizes.size16),
        verticalArrangement = Arrangement.spacedBy(AppSizes.size16)
    ) {
        // The header goes in as one item so it scrolls away with the list. Chapter cards always
        // follow it.
        item {
            Column(verticalArrangement = Arrangement.spacedBy(AppSizes.size8)) {
                Text(text = viewModel.title, style = appTypography.title)
                Text(text = viewModel.subtitle, style = appTypography.body)
                LinearProgressBar(modifier = Modifier.fillMaxWidth(), progress = viewModel.progress)
                // The count is filled into a string resource, with completed as the first argument
                // and total as the second. The resource's placeholders must take them in that
                // order, for example completed 3 and total 8.
                Text(
                    text = stringResource(StringIds.learningModuleProgress, viewModel.completed, viewModel.total),
                    style = appTypography.caption
                )
            }
        }
        // No key is passed, so each card is tied to its position in viewModel.items and not to a
        // chapter id.
        items(viewModel.items) { chapter ->
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier.padding(AppSizes.size16),
                    verticalArrangement = Arrangement.spacedBy(AppSizes.size8)
                ) {
                    Text(text = chapter.chapterTitle, style = appTypography.subtitle)
                    // A null subtitle or description adds no Text at all, so the card shrinks
                    // rather than leaving an empty line.
                    chapter.subtitle?.let { Text(text = it, style = appTypography.caption) }
                    chapter.description?.let { Text(text = it, style = appTypography.body) }
                    // Submodules are drawn with forEach inside the card, not lazily, so all of a
                    // chapter's submodules are composed together with its card. A null title still
                    // gives a tappable row, just an empty one.
                    chapter.submodules.forEach { submodule ->
                        Text(
                            text = submodule.title.orEmpty(),
                            style = appTypography.body,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { presenter.openItem(submodule) }
                                .padding(vertical = AppSizes.size8)
                        )
                    }
                    // Only one of the two buttons is shown, chosen by chapter.isCompleted. Tapping
                    // it does not flip the button here: the other button appears only once the
                    // presenter changes the state that viewModel.items reads from.
                    if (chapter.isCompleted) {
                        TextButton(onClick = { presenter.onMarkAsUndone(chapter) }) {
                            Text(text = stringResource(StringIds.markAsUndone))
                        }
                    } else {
                        TextButton(onClick = { presenter.onMarkAsDone(chapter) }) {
                            Text(text = stringResource(StringIds.markAsDone))
                        }
                    }
                }
            }
        }
    }
}
