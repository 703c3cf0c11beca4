/*
 * Holds one shared instance of each controller, so a controller such as ParticipantController2
 * reaches its collaborators through this one object. Go by each property's type, not its name:
 * pluginController is typed BroadcastController, broadcastController is typed
 * PermissionsController, and pollController is typed ApiService.
 */
package controllers

import app.call.ServiceLocator
import app.socket.EventParser
import network.ApiService
import observability.LogSink

interface ControllerContainer {
    val roomController: RoomEventsController
    val chatController: ChatController2
    val permissionController: PermissionQuery
    val pollController: ApiService
    val analyticsController: EventParser
    val participantStore: MeetingEventListener2
    val mediaController: PollController2
    val stageController: ParticipantStore
    val participantControls: ParticipantControls
    val webSocketController: ServiceLocator
    val waitlistController: MeetingEventListener
    val deviceController: ControllerOptions
    val pluginController: BroadcastController
    val recordingController: LogSink
    val meetingStateController: PluginController
    val broadcastController: PermissionsController
    val settingsController: MeetingInfo
    val stateListener: StateListener
    val eventController: MediaTransportController
    val chatMessageController: ViewListener
    val webinarController: MeetingEventSender
}
