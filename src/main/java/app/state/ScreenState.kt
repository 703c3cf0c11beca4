/*
 * Holds one screen's fields as Compose snapshot state, so composables that read them recompose
 * after each write.
 */
package app.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ScreenState {
    var input by mutableStateOf("")
    var message by mutableStateOf("")
    /**
     * Starts true, so a new screen begins in its loading state.
     */
    var isLoading by mutableStateOf(true)
    var isVisible by mutableStateOf(false)
    var title by mutableStateOf("")
    var subtitle by mutableStateOf("")
}
