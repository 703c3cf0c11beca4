package controllers

import dyte.room.ActionResult

interface BroadcastController {
    suspend fun startBroadcast(): ActionResult

    var state: RecordingState

    /**
     * Fetches the room's active recording (so that stopBroadcastAsync can stop it).
     */
    fun fetchRecordingData()

    suspend fun stopBroadcastAsync(): ActionResult

}
