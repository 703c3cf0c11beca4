/*
 * Holds observable snack bar state that SnackBarWidget reads during composition.
 */
package app.snackbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SnackBarWidgetState(text: String, isAnimated: Boolean, isVisible: Boolean) {
    var text: String by mutableStateOf(text)
        private set

    var animated: Boolean by mutableStateOf(isAnimated)
        private set

    /**
     * Only visible can be set from outside the class. Changing it shows or hides the snack bar.
     */
    var visible: Boolean by mutableStateOf(isVisible)
}
