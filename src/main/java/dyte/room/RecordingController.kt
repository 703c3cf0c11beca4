/*
 * Exposes the plugin controller's recording state and starts or stops recording by blocking the
 * calling thread on the IO dispatcher.
 */
package dyte.room

import kotlinx.coroutines.Dispatchers
import controllers.ControllerContainer
import controllers.RecordingState
import kotlinx.coroutines.runBlocking

class RecordingController(private val controllerContainer: ControllerContainer) {

    val state: RecordingState
        get() {
            return controllerContainer.pluginController.state
        }

    fun startRecording(): ActionResult {
        // runBlocking holds the caller's thread until the IO work returns its ActionResult.
        return runBlocking(Dispatchers.IO) {
            controllerContainer.pluginController.startBroadcast()
        }
    }

    fun stopRecording(): ActionResult {
        return runBlocking(Dispatchers.IO) {
            controllerContainer.pluginController.stopBroadcastAsync()
        }
    }
}
