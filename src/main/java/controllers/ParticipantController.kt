/*
 * Keeps the meeting's participant lists in step with socket messages and turns each change into a
 * ControllerEvent on the room controller. Joined peers become Participant objects and go into the
 * active list, or into a separate hidden list when flagged as hidden or recorder. Waiting peers
 * sit in the waitlist, and screen shares are kept as synthetic participants whose ids carry a
 * "screenshare-" prefix. The visible grid page is a subset of the active list, rebuilt from
 * server-chosen peer ids that arrive through onSelectedPeers or are fetched by setPageNumber.
 * updatePageInfo recomputes the page count and next/previous flags after list changes, and it must
 * run before gridPagesInfo is read, because that field starts uninitialized.
 */
package controllers

import events.EventType
import inbound.WebSocketMeetingPeerUser
import inbound.WebSocketConsumerClosedModel
import inbound.WebSocketConsumerResumedModel
import inbound.WebSocketGetPageModel
import inbound.WebSocketPeerLeftModel
import inbound.WebSocketPeerMuteModel
import inbound.WebSocketPeerPinnedModel
import inbound.WebSocketSelectedPeersModel
import inbound.WebSocketWaitlistPeerAccepted
import inbound.WebSocketWaitlistPeerAdded
import inbound.WebSocketWaitlistPeerClosed
import inbound.WebSocketWaitlistPeerRejected
import kotlinx.serialization.json.JsonObject as Job
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import dyte.room.Participant
import dyte.room.ParticipantFlags
import dyte.room.PeerParticipant
import dyte.room.RequestStatus
import dyte.room.RoomParticipants
import socket.outbound.WebSocketJoinRoomModel
import socket.outbound.WebSocketRoomStateModel
import kotlin.math.ceil

class ParticipantController(controllerContainer: ControllerContainer) :
    ControllerBase(controllerContainer), MeetingEventListener2 {
    /**
     * Set by onJoinRoom and onPeerPinned only when the peer is already in activeParticipants;
     * cleared when that peer leaves or the meeting resets.
     */
    var pinnedParticipant: Participant? = null
        private set
    private var currentPage = 0
    private var pageLoading = false
    private var hasNextPage = false
    private var hasPreviousPage = false
    private var pageCount = 0
    /**
     * Assigned only in updatePageInfo; reading it earlier throws
     * UninitializedPropertyAccessException, which is why every PagesChanged dispatch comes after
     * an updatePageInfo call.
     */
    private lateinit var gridPagesInfo: GridPagesInfo
    /**
     * Last page asked for through setPageNumber; while it is 0, onSelectedPeers is allowed to
     * rebuild page 0.
     */
    private var requestedPageNumber = 0
    private val waitlistParticipants = ArrayList<Participant>()
    private val activeParticipants = ArrayList<Participant>()
    private val pageParticipants = ArrayList<Participant>()
    private val screenShareParticipants = ArrayList<Participant>()
    /**
     * Hidden and recorder peers are kept apart from the lists handed to RoomParticipants, so they
     * never count toward paging or events.
     */
    private val hiddenParticipants = ArrayList<Participant>()
    private val participantLists: RoomParticipants =
        RoomParticipants(
            waitlistParticipants,
            activeParticipants,
            pageParticipants,
            screenShareParticipants,
            container
        )
    /**
     * Divisor for paging, starting at 6; updateMaxPeersPerPage replaces it with the permission
     * controller's waitlist count.
     */
    private var maxPeersPerPage = 6
    private var viewMode: GridType = GridType.GRID

    /**
     * Fails with IllegalArgumentException when id, userId or name is missing. Missing flags and
     * isHost default to false, and a missing clientSpecificId falls back to the one on the stage
     * participant.
     */
    private fun createParticipant(meetingPeerUser: WebSocketMeetingPeerUser): Participant {
        val participantFlags: ParticipantFlags = ParticipantFlags(
            meetingPeerUser.flags?.recordere ?: false,
            meetingPeerUser.flags?.hiddenParticipant ?: false
        )
        val participant: Participant = PeerParticipant(
            meetingPeerUser.id ?: throw IllegalArgumentException("Required value was null."),
            meetingPeerUser.userId
                ?: throw IllegalArgumentException("Required value was null."),
            meetingPeerUser.name
                ?: throw IllegalArgumentException("Required value was null."),
            meetingPeerUser.picture,
            meetingPeerUser.isHost ?: false,
            meetingPeerUser.clientSpecificId
                ?: container.stageController.getStage().clientSpecificId,
            participantFlags,
            container
        )
        return participant
    }

    private fun addToWaitlist(participant: Participant) {
        waitlistParticipants.add(participant)
        // Every waitlist addition, whether from onJoinRoom or onWaitlistPeerAdded, goes out as
        // this event.
        container.roomController.dispatchEvent(ControllerEvent.ParticipantSpotlit(participant))
    }

    /**
     * Ids with no match in activeParticipants are dropped silently, so a page can hold fewer
     * entries than ids, in the order the ids were given.
     */
    private fun showPage(peerIds: List<String>, pageNumber: Int) {
        pageParticipants.clear()
        for (peerId in peerIds) {
            val participant = activeParticipants.firstOrNull { it.id == peerId }
            if (participant != null) {
                pageParticipants.add(participant)
            }
        }
        currentPage = pageNumber
        // Runs after currentPage is updated, because hasNextPage and hasPreviousPage are derived
        // from it.
        updatePageInfo()
        container.roomController.dispatchEvent(
            ControllerEvent.ActiveParticipants(
                pageParticipants
            )
        )
        container.roomController.dispatchEvent(
            ControllerEvent.PagesChanged(
                gridPagesInfo
            )
        )
    }

    /**
     * A count above one is added to the base of 1. With 13 active and 6 per page, ceil(13/6) = 3,
     * giving pages = 4; with 4 active, ceil is 1 and pages stay 1. If any screen share or enabled
     * plugin exists and 3 to 6 peers are active, pages is forced to 2 instead.
     */
    private fun updatePageInfo() {
        var pages = 1
        val count = ceil(activeParticipants.size.toFloat() / maxPeersPerPage).toInt()
        if (count > 1) {
            pages += count
        }
        // With screen shares or speakers present, a small room fits on two pages
        if (screenShareParticipants.isNotEmpty() || container.meetingStateController.getEnabledPlugins().isNotEmpty()) {
            if (activeParticipants.size in 3..6) {
                pages = 2
            }
        }
        pageCount = pages
        // Example: pageCount 4 and currentPage 3 give hasNextPage false and hasPreviousPage true.
        hasNextPage = currentPage < pageCount - 1
        hasPreviousPage = currentPage > 0
        gridPagesInfo = GridPagesInfo(
            pageCount,
            currentPage,
            hasNextPage,
            hasPreviousPage,
            pageCount > 1
        )
    }

    override fun onPeerJoined(meetingPeerUser: WebSocketMeetingPeerUser) {
        println("DyteMobileClient | ParticipantController onPeerJoined ${meetingPeerUser.name}")

        val participant = createParticipant(meetingPeerUser)
        // Hidden and recorder peers return before the permission check, so they are stored even
        // when the participant list may not be shown.
        if (participant.flags.hiddenParticipant || participant.flags.recorder) {
            hiddenParticipants.add(participant)
            return
        }
        if (!container.permissionController.getPermissions().showParticipantList) {
            throw UnsupportedOperationException("not allowed to view participant list")
        }
        //If user is already waiting
        val waitlistIndex = waitlistParticipants.indexOfFirst { it.id == meetingPeerUser.id }
        // Moving a peer out of the waitlist here dispatches no waitlist event, only
        // ParticipantEntered below.
        if (waitlistIndex != -1) {
            waitlistParticipants.removeAt(waitlistIndex)
        }
        // There is no duplicate check, so a second join with the same id adds a second entry.
        activeParticipants.add(participant)
        // Only recomputes page info; no PagesChanged is dispatched here, so listeners see the new
        // counts with the next page event.
        updatePageInfo()
        container.roomController.dispatchEvent(ControllerEvent.ParticipantEntered(participant))
    }

    override fun onPeerLeft(webSocketPeerLeftModel: WebSocketPeerLeftModel) {
        val leftPeer = activeParticipants.firstOrNull { it.id == webSocketPeerLeftModel.peerId }
        // A peer missing from the active list is looked up among hidden peers and dropped quietly,
        // with no events.
        if (leftPeer == null) {
            val hiddenPeer =
                hiddenParticipants.firstOrNull { it.id == webSocketPeerLeftModel.peerId }
            if (hiddenPeer != null) {
                hiddenParticipants.remove(hiddenPeer)
            }
            return
        }

        println("DyteMobileClient | ParticipantController onPeerLeft ${leftPeer.name}")

        //If is screenshare
        val screenSharePeer = screenShareParticipants.firstOrNull { it.id == "screenshare-${leftPeer.id}" }
        if (screenSharePeer != null) {
            screenShareParticipants.remove(screenSharePeer)
            container.roomController.dispatchEvent(ControllerEvent.Unmuted)
        }
        activeParticipants.remove(leftPeer)
        // Page events go out only when the leaving peer was on the current page; otherwise the
        // page count is left as it was until the next recompute.
        val removedFromActive = pageParticipants.removeAll { it.id == leftPeer.id }
        println("DyteMobileClient | ParticipantController onPeerLeft removedFromActive ${removedFromActive}")
        if (removedFromActive) {
            updatePageInfo()
            container.roomController.dispatchEvent(ControllerEvent.PagesChanged(gridPagesInfo))
            container.roomController.dispatchEvent(
                ControllerEvent.ActiveParticipants(
                    pageParticipants
                )
            )
        }
        if (leftPeer.id == pinnedParticipant?.id) {
            println("DyteMobileClient | ParticipantController onPeerLeft this is pinned")
            pinnedParticipant = null
            container.roomController.dispatchEvent(ControllerEvent.Waiting)
        }
        // Dispatched for every active peer that leaves, after any screen-share, page and pin
        // cleanup.
        container.roomController.dispatchEvent(ControllerEvent.ParticipantLeft(leftPeer))

    }

    override fun onWaitlistPeerClosed(webSocketWaitlistPeerClosed: WebSocketWaitlistPeerClosed) {
        // Matches on id and dispatches only when a waiting entry is found, so an unknown id is
        // ignored.
        val waitingParticipant =
            waitlistParticipants.firstOrNull { it.id == webSocketWaitlistPeerClosed.id }
        if (waitingParticipant != null) {
            waitlistParticipants.remove(waitingParticipant)
            container.roomController.dispatchEvent(
                ControllerEvent.ParticipantMuted(
                    waitingParticipant
                )
            )
        }
    }

    override fun onWaitlistPeerRejected(webSocketWaitlistPeerRejected: WebSocketWaitlistPeerRejected) {
        // The incoming model is not read; rejection always applies to the stage participant.
        container.stageController.getStage().status = RequestStatus.REJECTED
        container.roomController.dispatchEvent(ControllerEvent.StatusChanged(RequestStatus.REJECTED))
    }

    /**
     * Sets isEnabled false on a known active peer; unknown ids are ignored. onPeerMuteChanged is
     * the counterpart that sets it back to true.
     */
    override fun onPeerMuted(webSocketPeerMuteModel: WebSocketPeerMuteModel) {
        val participant = activeParticipants.firstOrNull { it.id == webSocketPeerMuteModel.peerId }
        if (participant != null) {
            participant.isEnabled = false
            container.roomController.dispatchEvent(ControllerEvent.ParticipantAdded(participant))
        }
    }

    override fun onConsumerClosed(webSocketConsumerClosedModel: WebSocketConsumerClosedModel) {
        // A null consumer id throws IllegalArgumentException before any lookup, and consumers
        // whose parameters equal "audio" end the handling here.
        if ("audio" == container.eventController.getConsumerParameters(
                webSocketConsumerClosedModel.id
                    ?: throw IllegalArgumentException("Required value was null.")
            )
        ) {
            return
        }
        if (webSocketConsumerClosedModel.id != null) {
            val consumer =
                container.eventController.getConsumer(webSocketConsumerClosedModel.id!!)
            val peerId = consumer?.sessionId
            if (peerId != null) {
                val speakingPeer = activeParticipants.firstOrNull { it.id == peerId }
                if (speakingPeer != null) {
                    // A null or true paused value leaves the speaker state untouched.
                    if (consumer?.paused == false) {
                        speakingPeer.isActive = false
                        container.roomController.dispatchEvent(
                            ControllerEvent.SpeakerChanged(
                                speakingPeer
                            )
                        )
                    }
                }

            }
        }
    }

    override fun onMeetingReset() {
        pinnedParticipant = null
        container.roomController.dispatchEvent(ControllerEvent.Waiting)
    }

    fun updateMaxPeersPerPage() {
        this.maxPeersPerPage = container.permissionController.getWaitlistCount()
    }

    /**
     * A null peerIds list becomes an empty list, which empties the current page.
     */
    fun onPageLoaded(webSocketGetPageModel: WebSocketGetPageModel, newPageNumber: Int) {
        println("DyteMobileClient | ParticipantController onPageLoaded ${webSocketGetPageModel.peerIds?.size} for page ${newPageNumber}")
        showPage(webSocketGetPageModel.peerIds ?: listOf(), newPageNumber)
    }


    override fun onScreenShareTrack(participant: Participant, screenshareTrack: Any) {
        println("DyteMobileClient | ParticipantController onPeerScreenShareStarted ${participant.name}")
        // The synthetic entry copies the owner's user, picture, host, client id and flags, gets
        // the prefixed id and a "'s screen" name, and carries the track in extraState.
        val screenSharePeer: Participant = PeerParticipant(
            "screenshare-${participant.id}", participant.userId, "${participant.name}'s screen",
            participant.picture, participant.isHost,
            participant.clientSpecificId, participant.flags, container,
        )
        screenSharePeer.isDirty = true
        screenSharePeer.extraState = screenshareTrack
        screenShareParticipants.add(screenSharePeer)

        // Recomputed because screen shares feed the 3..6 rule: 4 active peers go from 1 page to 2
        // when the first share appears.
        updatePageInfo()
        container.roomController.dispatchEvent(ControllerEvent.PagesChanged(gridPagesInfo))
        container.roomController.dispatchEvent(ControllerEvent.Unmuted)


    }

    override fun onParticipantUpdated(participant: Participant) {
        println("DyteMobileClient | ParticipantController onPeerScreenSharedEnded ${participant.name}")
        val consumerRegistry = container.webSocketController.getConsumerRegistry()
        val screenShare = screenShareParticipants.firstOrNull { it.id == "screenshare-${participant.id}" }
        // The participant must own a screen-share entry; otherwise the !! throws
        // NullPointerException before anything is removed.
        consumerRegistry.remove(screenShare!!)
        // Removal goes by the prefixed id and takes every matching entry.
        screenShareParticipants.removeAll { it.id == "screenshare-${participant.id}" }

        updatePageInfo()
        container.roomController.dispatchEvent(ControllerEvent.PagesChanged(gridPagesInfo))
        container.roomController.dispatchEvent(ControllerEvent.Unmuted)

    }

    override fun onJoinRoom(webSocketJoinRoomModel: WebSocketJoinRoomModel) {
        // Waiting peers are loaded only for users whose host permissions allow accepting waiting
        // requests; each gets its id as both id and userId and needs a non-null id and name.
        if (container.permissionController.getPermissions().hostPermissions.acceptWaitingRequests) {
            webSocketJoinRoomModel.waitlistedPeers?.forEach { waitingParticipant ->
                addToWaitlist(
                    PeerParticipant(
                        waitingParticipant.id
                            ?: throw IllegalArgumentException("Required value was null."),
                        waitingParticipant.id
                            ?: throw IllegalArgumentException("Required value was null."),
                        waitingParticipant.name
                            ?: throw IllegalArgumentException("Required value was null."),
                        null, false, null, ParticipantFlags(false, false), container
                    )
                )
            }
        }

        // The pin is taken only if that peer is already in activeParticipants when this runs, and
        // no ParticipantPinned event is dispatched.
        if (!webSocketJoinRoomModel.pinnedPeerId.isNullOrEmpty()) {
            val pinnedPeer =
                activeParticipants.firstOrNull { it.id == webSocketJoinRoomModel.pinnedPeerId }
            if (pinnedPeer != null) {
                pinnedParticipant = pinnedPeer
            }
        }
    }

    /**
     * Marks the consumer's peer active and dispatches SpeakerChanged. The consumer is then closed
     * on the media controller whenever the id is non-null, whether or not a peer was found.
     */
    override fun onConsumerClosedEvent(webSocketConsumerClosedModel: WebSocketConsumerResumedModel) {
        if (webSocketConsumerClosedModel.id != null) {
            val consumer =
                container.eventController.getConsumer(webSocketConsumerClosedModel.id!!)
            val peerId = consumer?.sessionId
            if (peerId != null) {
                val peer = activeParticipants.firstOrNull { it.id == peerId }
                if (peer != null) {
                    peer.isActive = true
                    container.roomController.dispatchEvent(
                        ControllerEvent.SpeakerChanged(
                            peer
                        )
                    )
                } else {
                    // The message is only wrapped in a lambda here and never printed
                    { println("DyteMobileClient | ParticipantController onParticipantVideoUnmuted could not find peer with id $peerId") }
                }
            }
            container.webSocketController.getMediaController().closeConsumer(webSocketConsumerClosedModel.id!!)
        }

    }

    /**
     * Returns the RoomParticipants built once at construction from this controller's own lists.
     */
    override fun getLocalParticipant(): RoomParticipants {
        return this.participantLists
    }

    override fun getParticipantTracks(dyteMeetingParticipant: Participant): Any? {
        // Delegates to the consumer registry, which returns the entry for the participant or
        // creates one.
        return container.webSocketController.getConsumerRegistry().getOrCreate(dyteMeetingParticipant)
    }

    /**
     * No host-permission check here, unlike onJoinRoom, so every announced waiting peer is added
     * and dispatched.
     */
    override fun onWaitlistPeerAdded(webSocketWaitlistPeerAdded: WebSocketWaitlistPeerAdded) {
        // The peer id fills both id and userId, which is the field onWaitlistPeerClosed matches on.
        addToWaitlist(
            PeerParticipant(
                webSocketWaitlistPeerAdded.id,
                webSocketWaitlistPeerAdded.id,
                webSocketWaitlistPeerAdded.name,
                null, false, null, ParticipantFlags(false, false), container
            )
        )
    }

    override fun onRoomState(webSocketRoomStateModel: WebSocketRoomStateModel) {
        // The permission check covers the whole batch, hidden peers included; a null room state or
        // participant list then adds nothing.
        if (!container.permissionController.getPermissions().showParticipantList) {
            throw UnsupportedOperationException("not allowed to view participant list")
        }
        webSocketRoomStateModel.roomState?.participants?.forEach { peerModel ->
            onPeerJoined(peerModel)
        }
    }

    override fun updateParticipant(participant: Participant) {
        // Only dispatches ParticipantKicked; no list is changed.
        container.roomController.dispatchEvent(ControllerEvent.ParticipantKicked(participant))
    }

    override fun getParticipantCount(): Int {
        // These three getters report paging state as of the last updatePageInfo: pageCount, then
        // hasNextPage and hasPreviousPage. All three are 0 or false before the first recompute.
        return pageCount
    }

    override fun isAudioEnabled(): Boolean {
        return hasNextPage
    }

    override fun isVideoEnabled(): Boolean {
        return hasPreviousPage
    }

    override fun onPeerMuteChanged(webSocketPeerMuteModel: WebSocketPeerMuteModel) {
        val participant = activeParticipants.firstOrNull { it.id == webSocketPeerMuteModel.peerId }
        if (participant != null) {
            participant.isEnabled = true
            container.roomController.dispatchEvent(ControllerEvent.ParticipantAdded(participant))
        }
    }

    override fun onPeerPinned(webSocketPeerPinnedModel: WebSocketPeerPinnedModel) {
        // Unknown peer ids are ignored and leave the current pin in place.
        val pinnedPeer = activeParticipants.firstOrNull { it.id == webSocketPeerPinnedModel.peerId }
        if (pinnedPeer != null) {
            pinnedParticipant = pinnedPeer
            container.roomController.dispatchEvent(ControllerEvent.ParticipantPinned(pinnedPeer))
        }
    }

    /**
     * Appends the stage participant to both the active and page lists, then refreshes the stage
     * and dispatches both page events. Each call appends again without checking for an existing
     * entry.
     */
    override fun clearPeers() {
        activeParticipants.add(container.stageController.getStage())
        pageParticipants.add(container.stageController.getStage())
        updatePageInfo()
        container.stageController.refresh()
        container.roomController.dispatchEvent(
            ControllerEvent.ActiveParticipants(
                pageParticipants
            )
        )
        container.roomController.dispatchEvent(
            ControllerEvent.PagesChanged(
                gridPagesInfo
            )
        )

    }

    override fun getPageNumber(): Int {
        // Changes only through showPage, not when setPageNumber is called.
        return currentPage
    }

    override fun onSelectedPeers(webSocketSelectedPeersModel: WebSocketSelectedPeersModel) {
        println("DyteMobileClient | ParticipantController onSelectedPeers ")
        // Pushed selections are applied only while page 0 is the requested page; on any other page
        // they are ignored.
        if (requestedPageNumber == 0) {
            val array = ArrayList<String>()
            array.addAll(webSocketSelectedPeersModel.peerIds ?: listOf())
            // The local id is added only when peerIds is non-null, lacks that id and has room.
            // With 6 per page, 5 ids without self become 6 entries, while 6 ids are left as they
            // are. A null list gives null == false, which is false, so page 0 is shown empty.
            if (webSocketSelectedPeersModel.peerIds?.contains(container.stageController.getStage().id) == false
                && (webSocketSelectedPeersModel.peerIds?.size ?: 0) < maxPeersPerPage
            ) {
                // In a "WEBINAR" meeting the local participant joins the page only while the
                // waitlist controller reports enabled.
                if (container.settingsController.getMeetingType() == "WEBINAR") {
                    if (container.waitlistController.isEnabled()) {
                        array.add(container.stageController.getStage().id)
                    }
                } else {
                    println("DyteMobileClient | ParticipantController onSelectedPeers adding self")
                    array.add(container.stageController.getStage().id)
                }
            }
            showPage(array, 0)
        }
    }

    override fun isScreenShareEnabled(): Boolean {
        // True once active peers exceed one page; with 6 per page, 7 active peers give true.
        return activeParticipants.size > maxPeersPerPage
    }

    override fun onWaitlistPeerAccepted(webSocketWaitlistPeerAccepted: WebSocketWaitlistPeerAccepted) {
        // The model is not read; acceptance always applies to the stage participant, whose status
        // is set before StatusChanged goes out.
        val localParticipantPeer = container.stageController.getStage()
        localParticipantPeer.status = RequestStatus.ACCEPTED
        container.roomController.dispatchEvent(
            ControllerEvent.StatusChanged(
                RequestStatus.ACCEPTED
            )
        )
        // Admitted: the join handshake runs now, off the calling thread.
        container.webSocketController.getPlatformUtils().runOnIoThread {
            // The chat message controller is called on the I/O thread from platform utils after
            // the status event has been dispatched.
            container.chatMessageController.onViewChanged()
        }
    }


    override fun onParticipantRemoved(dyteMeetingParticipant: Participant) {
        // Removes by equality, and ParticipantHidden is dispatched even when the participant was
        // not in the waitlist.
        waitlistParticipants.remove(dyteMeetingParticipant)
        container.roomController.dispatchEvent(ControllerEvent.ParticipantHidden(dyteMeetingParticipant))
    }


    /**
     * The request goes out as a GET_PAGE event with payload {"pageNum": n}, and the parsed reply
     * payload is cast to WebSocketGetPageModel, which throws ClassCastException for any other
     * type.
     */
    override fun setPageNumber(newPageNumber: Int) {
        if (newPageNumber < 0) {
            throw IllegalArgumentException("page number cant be less than 0")
        }
        // Recorded before the request, so onSelectedPeers stops rebuilding page 0 as soon as
        // another page is requested.
        requestedPageNumber = newPageNumber
        pageLoading = true
        val array = HashMap<String, JsonElement>()
        array["pageNum"] = JsonPrimitive(newPageNumber)
        val requestId = container.webinarController.buildEvent(
            EventType.GET_PAGE,
            Job(
                array
            )
        )
        val response =
            container.analyticsController.parse(requestId).payload as WebSocketGetPageModel
        // An empty or null id list leaves the current page and currentPage unchanged.
        if (response.peerIds?.isNotEmpty() == true) {
            onPageLoaded(response, newPageNumber)
        }
    }
}
