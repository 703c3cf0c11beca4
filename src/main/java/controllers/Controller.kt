/*
 * Runs a meeting session from join to leave. join stores the options and platform services, checks
 * the meeting info, builds the permission and logger controllers, and requests any missing camera
 * or microphone permission. Both permission callbacks schedule doInit on an IO thread. doInit
 * fetches participant info, builds and resets the other controllers with this container, sets up
 * media on the main dispatcher and connects the socket controller. Lifecycle events go out through
 * the dispatcher, and the getters expose each backing controller under its ControllerContainer
 * name.
 */
package controllers

import network.ApiClient
import network.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import observability.LogSink
import observability.LoggerController
import meeting.ChatListener
import meeting.MeetingListener
import meeting.ParticipantsListener
import dyte.room.ChatListProvider
import dyte.room.ChatManager
import dyte.room.ControllerHolder
import dyte.room.LocalParticipant
import dyte.room.PollController as Poll
import dyte.room.RecordingController as Recording
import dyte.room.RoomParticipants
import dyte.room.SessionInfo
import app.call.ServiceLocator
import app.socket.EventParser
import app.socket.SocketEventParser

class Controller:ControllerContainer {
    /**
     * Built eagerly with this container and returned as roomController, so listeners can be added
     * and removed before join.
     */
    private val controllerRegistry = MeetingEventDispatcher(this);
    /**
     * These lateinit fields are assigned in join or doInit, and reading one before then throws
     * UninitializedPropertyAccessException. For example, webinarController reads
     * _socketController, which only doInit sets.
     */
    private lateinit var _chatController: ChatController;
    private lateinit var _participantController: ParticipantController;
    private lateinit var _pollController: PollController;
    private lateinit var _metaController: MeetingInfoController;
    private lateinit var _selfController: SelfController;
    private lateinit var _roomNodeController: RoomNodeController;
    private lateinit var _presetController: ParticipantFlagsController;
    private lateinit var _apiClient:ApiClient;
    private lateinit var _socketMessageResponseParser: SocketEventParser
    private lateinit var _platformUtilsProvider: ServiceLocator
    private lateinit var _hostController: ParticipantController2;
    private lateinit var _socketController: SocketController;
    private lateinit var _recordingController: RecordingController;
    private lateinit var _permissionController: PermissionController;
    private lateinit var _pluginsController: PluginsController;
    private lateinit var _loggerController: LoggerController;
    private lateinit var _mediaSoupController: WebRtcController;
    private lateinit var _webinarController: PresentRequestController;
    private lateinit var _controllerOptions:ControllerOptions;

    /**
     * Facades with private setters, created in doInit after the controllers they wrap.
     */
    lateinit var meta:SessionInfo
        private set
    lateinit var plugins:ChatListProvider
        private set

    private lateinit var session:ControllerHolder;

    /**
     * Created at construction and replaced again in doInit, so stateListener returns a different
     * object before and after initialisation.
     */
    private var controllerHandle:TransportStateController = TransportStateController(this);

    lateinit var recording: Recording
        private set
    lateinit var poll: Poll
        private set

    /**
     * Runs during construction, after controllerRegistry and controllerHandle are set but while
     * every lateinit field is still unassigned.
     */
    init {
        controllerRegistry.onInit();
    }

    /**
     * runBlocking bridges into the suspend doInit and holds the IO thread until it returns,
     * including its switch to the main dispatcher.
     */
    private fun scheduleInitialisation(options:ControllerOptions) {
        _platformUtilsProvider.getPlatformUtils().runOnIoThread {
            runBlocking { doInit(options) };
        }
    }

    private suspend fun doInit(options:ControllerOptions) {
        // Exceptions from the steps below become a Failed event and a logged error instead of
        // escaping to the IO thread.
        try {

            _platformUtilsProvider.getToggleControl().setEnabled(true);
            controllerHandle = TransportStateController(this);

            _apiClient = ApiClient(this);

            // Blocks until the API client (exposed as pollController) returns participant info.
            // Its organizationId goes to the LogSink, and the info seeds the meta, flags and self
            // controllers.
            val participantInfo = runBlocking(Dispatchers.IO){
                pollController.getParticipantInfo();
            };
            this.recordingController.setOrganizationId(participantInfo.organizationId);
            _metaController.setParticipantInfo(participantInfo);
            // The controllers are constructed before the reset and init calls below, so those
            // calls can reach each other through this container. The socket event parser and the
            // room node controller are created only after those calls.
            _mediaSoupController = WebRtcController(this);
            _presetController = ParticipantFlagsController(participantInfo, this);
            _socketController = SocketController(this);
            _participantController = ParticipantController(this)
            _selfController = SelfController(participantInfo, options, this);
            _chatController = ChatController(this);
            _pollController = PollController(this);
            _hostController = ParticipantController2(this);
            _recordingController = RecordingController(this);
            _pluginsController = PluginsController(this);
            _webinarController = PresentRequestController(this);
            _pluginsController.init();

            // Facades wrap this container, so they see the controllers assigned just above.
            recording = Recording(this);
            poll = Poll(this);
            meta = SessionInfo(this);
            plugins = ChatListProvider(this);
            session = ControllerHolder(this);

            // Resets producer, permission, transport, chat, poll, host, request and recording
            // state before the media and socket setup.
            _mediaSoupController.resetProducer();
            _permissionController.clearPermissions();
            controllerHandle.onReset();
            _socketController.init();
            _presetController.initialize();
            _participantController.updateMaxPeersPerPage();
            _selfController.initSelfParticipant();
            _chatController.onCleared();
            _pollController.initialize();
            _hostController.reset();
            _webinarController.clearRequests();
            _recordingController.init();
            // The media controller and the device refresh run on Dispatchers.Main, and doInit
            // suspends until this block finishes.
            withContext(Dispatchers.Main) {
                _platformUtilsProvider.getMediaController().init(this@Controller);
                _platformUtilsProvider.getDeviceManager().refresh();
            };
            _socketMessageResponseParser = SocketEventParser();
            _roomNodeController = RoomNodeController(this);
            _roomNodeController.init();
            // webinarController resolves to _socketController, so connecting is the last step
            // after every controller is built.
            webinarController.connect();
        } catch (e:Exception) {
            // Failed is dispatched before the message is logged through the logger controller
            // created in join.
            controllerRegistry.dispatchEvent(ControllerEvent.Failed(e));
            this.recordingController.logError("do init crashed ${e.message}");
        }
    }

    /**
     * Property names differ from the types they return, so check each getter's backing field:
     * pollController yields the ApiClient, recordingController the LoggerController, and
     * webinarController the SocketController.
     */
    override val roomController: RoomEventsController
        get() = this.controllerRegistry

    override val chatController: ChatController2
        get() = this._chatController

    override val permissionController: PermissionQuery
        get() = this._presetController

    override val pollController: ApiService
        get() = this._apiClient

    override val analyticsController: EventParser
        get() = this._socketMessageResponseParser

    override val participantStore: MeetingEventListener2
        get() = this._participantController

    override val mediaController: PollController2
        get() = this._pollController

    override val stageController: ParticipantStore
        get() = this._selfController

    override val participantControls: ParticipantControls
        get() = this._hostController

    override val webSocketController: ServiceLocator
        get() = this._platformUtilsProvider

    override val waitlistController: MeetingEventListener
        get() = this._webinarController

    override val deviceController: ControllerOptions
        get() = this._controllerOptions

    override val pluginController: BroadcastController
        get() = this._recordingController

    override val recordingController: LogSink
        get() = this._loggerController

    override val meetingStateController: PluginController
        get() = this._pluginsController

    override val broadcastController: PermissionsController
        get() = this._permissionController

    override val settingsController: MeetingInfo
        get() = this._metaController

    override val stateListener: StateListener
        get() = this.controllerHandle

    override val eventController: MediaTransportController
        get() = this._mediaSoupController

    override val chatMessageController: ViewListener
        get() = this._roomNodeController

    override val webinarController: MeetingEventSender
        get() = this._socketController

    /**
     * Listener registration and removal forward to the dispatcher and need no initialisation.
     */
    fun addMeetingRoomEventsListener(meetingRoomEventsListener: ChatListener) {
        this.roomController.addRoomListener(meetingRoomEventsListener);
    }

    fun addParticipantEventsListener(participantEventsListener: ParticipantsListener) {
        this.roomController.addParticipantListener(participantEventsListener);
    }

    fun addSelfEventsListener(selfEventsListener: MeetingListener) {
        this.roomController.addSelfListener(selfEventsListener);
    }

    fun removeMeetingRoomEventsListener(meetingRoomEventsListener: ChatListener) {
        this.roomController.removeRoomListener(meetingRoomEventsListener);
    }

    fun removeParticipantEventsListener(participantEventsListener: ParticipantsListener) {
        this.roomController.removeParticipantListener(participantEventsListener);
    }

    fun removeSelfEventsListener(selfEventsListener: MeetingListener) {
        this.roomController.removeSelfListener(selfEventsListener);
    }

    /**
     * These state getters read controllers that doInit assigns, so they only work after
     * initialisation has passed that point.
     */
    fun getChatHistory(): ChatManager {
        return this.chatController.getState();
    }

    fun getParticipantState(): RoomParticipants {
        return this.participantStore.getLocalParticipant();
    }

    fun getSelfState(): LocalParticipant {
        return this.stageController.getStage();
    }

    /**
     * Synchronous part of joining. The remaining setup continues in doInit after the permission
     * callback fires.
     */
    fun join(controllerOptions:ControllerOptions) {
        try {
            this._controllerOptions = controllerOptions;
            this._platformUtilsProvider = controllerOptions.platformUtilsProvider;
            // The crash handler is installed first, before Idle is dispatched and before the
            // platform provider is initialised.
            _platformUtilsProvider.getPlatformUtils().installCrashHandler();
            controllerRegistry.dispatchEvent(ControllerEvent.Idle);
            _platformUtilsProvider.init(this);
            _metaController = MeetingInfoController(controllerOptions.dyteMeetingInfo, this);
            // Any exception from meeting info initialisation is reported as an invalid auth token,
            // and join returns without requesting permissions.
            try {
                _metaController.initialize();
            } catch (e:Exception) {
                controllerRegistry.dispatchEvent(ControllerEvent.Failed(IllegalArgumentException("Invalid auth token")));
                return;
            }
            _permissionController = PermissionController(this);
            _permissionController.clearPermissions();

            _loggerController = LoggerController(this);
            _loggerController.initialize();

            // Lists only the permissions still missing. For example, with video and audio both
            // enabled, the camera already granted and the microphone not granted, the list is
            // [MICROPHONE]. With both flags off, an empty list is passed on.
            var toRequest = ArrayList<PermissionType>();

            if (controllerOptions.dyteMeetingInfo.isEnableVideo) {
                val type = PermissionType.CAMERA;
                if (!this._permissionController.hasPermission(type)) {
                    toRequest.add(type);
                }
            }

            if (controllerOptions.dyteMeetingInfo.isEnableAudio) {
                val type = PermissionType.MICROPHONE;
                if (!this._permissionController.hasPermission(type)) {
                    toRequest.add(type);
                }
            }

            // Both callbacks go on to initialisation, and a denial is only logged, so the session
            // starts either way.
            _permissionController.requestPermissions(
                list=toRequest,
                onPermissionGranted={
                    this.recordingController.log("permissions granted");
                    scheduleInitialisation(controllerOptions);
                },
                onPermissionDenied={
                    this.recordingController.log("permissions not granted");
                    scheduleInitialisation(controllerOptions);
                });

        } catch (e:Exception) {
            // Covers failures in setup up to the permission request. Errors inside doInit are
            // caught there, because it runs on another thread.
            controllerRegistry.dispatchEvent(ControllerEvent.Failed(e));
        }
    }

    fun startRoomNode() {
        // Runs the room node controller's onViewChanged on the IO thread. The controller is
        // created near the end of doInit.
        _platformUtilsProvider.getPlatformUtils().runOnIoThread { this.chatMessageController.onViewChanged(); };
    }

    fun leaveRoom() {
        // Listeners receive Ended before media is released, and Joining only after the socket
        // controller has disconnected.
        controllerRegistry.dispatchEvent(ControllerEvent.Ended);
        // The media session is stopped before the socket controller disconnects, and both happen
        // between the Ended and Joining events.
        _platformUtilsProvider.getMediaController().stopSession();
        this.webinarController.disconnect();
        controllerRegistry.dispatchEvent(ControllerEvent.Joining);
    }
}
