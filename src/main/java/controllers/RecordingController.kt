/*
 * Tracks this client's recording state and starts, stops or looks up recordings through the poll
 * controller, then reports each outcome to the room controller as Hidden, Shown or Failure events.
 * The start and stop calls return Success as soon as their work is handed to an IO thread, so
 * callers learn the real result only through those events. The stored recording info is written by
 * init, fetchRecordingData or a successful start, and stopping reads it, so one of those must
 * succeed first.
 */
package controllers

import app.permissions.RecordingInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import dyte.room.ActionResult

class RecordingController(controllerContainer: ControllerContainer) : ControllerBase(controllerContainer),BroadcastController{

    /**
     * Accessing this before any assignment throws, which stopBroadcastAsync would hit inside its
     * try and report as a Failure event.
     */
    private lateinit var recordingInfo: RecordingInfo

    override var state: RecordingState = RecordingState.IDLE

    /**
     * Blocks the caller until the lookup ends; any exception is only printed, leaving state
     * unchanged and recordingInfo possibly unset.
     */
    open fun init() {
        println("DyteMobileClient | RecordingController init ")
        try {
            recordingInfo = runBlocking(Dispatchers.IO) {
                container.pollController.getActiveRecording()
            }
            state = RecordingState.RECORDING
            container.roomController.dispatchEvent(ControllerEvent.Hidden)
        } catch (e: Exception) {
            println("DyteMobileClient | RecordingController init " + e.message)
            e.printStackTrace()
        }
    }


    /**
     * A permission failure returns Failure at once; otherwise Success means only that the start
     * was queued.
     */
    override suspend fun startBroadcast(): ActionResult {
        if(!container.permissionController.canRecord()) {
            return ActionResult.Failure
        }

        container.webSocketController.getPlatformUtils().runOnIoThread {
            runBlocking {
                state = RecordingState.STARTING
                try {
                    recordingInfo = container.pollController.startRecording()
                    state = RecordingState.RECORDING
                    container.roomController.dispatchEvent(ControllerEvent.Hidden)
                } catch (e: Exception) {
                    e.printStackTrace()
                    container.recordingController.logError("error in starting recording " + e.message)

                    // A failed start always falls back to IDLE, whatever state came before.
                    state = RecordingState.IDLE
                    container.roomController.dispatchEvent(ControllerEvent.Failure(e))
                }
            }
        }

        return ActionResult.Success
    }

    /**
     * Blocks the caller; unlike init, state is untouched and exceptions reach the caller.
     */
    override fun fetchRecordingData() {
        recordingInfo = runBlocking(Dispatchers.IO){
            container.pollController.getActiveRecording()
        }
    }

    override suspend fun stopBroadcastAsync(): ActionResult {
        if(!container.permissionController.canRecord()) return ActionResult.Failure
        container.webSocketController.getPlatformUtils().runOnIoThread {
            runBlocking {
                val previousState = state
                state = RecordingState.STOPPING
                try {
                    container.pollController.stopRecording(recordingInfo)

                    state = RecordingState.IDLE
                    container.roomController.dispatchEvent(ControllerEvent.Shown)
                } catch (e: Exception) {
                    e.printStackTrace()
                    container.recordingController.logError("error in stopping recording " + e.message)

                    // A failure here restores the state held before stopping began.
                    state = previousState
                    container.roomController.dispatchEvent(ControllerEvent.Failure(e))
                }
            }
        }
        return ActionResult.Success
    }
}
