package controllers

import dyte.room.ActionResult

interface BroadcastController {
    suspend fun startBroadcast(): ActionResult

    fun getState(): RecordingState

    /**
     * Non-suspending stop. stopBroadcastAsync suspends and returns an ActionResult instead.
     */
    fun stopBroadcast()

    suspend fun stopBroadcastAsync(): ActionResult

}
