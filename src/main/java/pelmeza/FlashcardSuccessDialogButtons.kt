/*
 * Stacks the flashcard success dialog's two full-width buttons in a column with 16 dp padding and
 * 8 dp between them. The button contents come from FlashcardSuccessDialogComposables.
 */
package pelmeza

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The two actions of the flashcard success dialog: practice more (filled) and quick recap
 * (outlined).
 */
@Composable
fun DialogButtons(
    onPracticeMore: () -> Unit = {},
    onQuickRecap: () -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Both callbacks default to doing nothing, so a caller that passes neither gets buttons
        // that render but have no effect.
        Button(
            onClick = onPracticeMore,
            modifier = Modifier.fillMaxWidth(),
            content = FlashcardSuccessDialogComposables.coreButtonContent,
        )
        // Declared second, so the outlined recap button sits below the filled one.
        OutlinedButton(
            onClick = onQuickRecap,
            modifier = Modifier.fillMaxWidth(),
            content = FlashcardSuccessDialogComposables.coreOutlinedButtonContent,
        )
    }
}
