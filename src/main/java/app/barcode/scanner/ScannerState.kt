package app.barcode.scanner

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * State of one barcode scanner: the callback receiving each decoded text, the torch switch and
 * whether the camera runs. All flags are Compose state, so the scanner redraws when they change.
 */
class ScannerState(val onGotText: (String) -> Unit) {

    var isFlashlightEnabled by mutableStateOf(false)

    private var scanning by mutableStateOf(false)

    /** The camera preview and analysis run only while this is true. */
    val isScanningEnabled: Boolean get() = scanning

    fun setScanningEnabled(enabled: Boolean) {
        scanning = enabled
    }

    /** Turns the torch off and sets scanning to [scanningEnabled] (false stops the camera). */
    fun clean(scanningEnabled: Boolean) {
        isFlashlightEnabled = false
        scanning = scanningEnabled
    }
}
