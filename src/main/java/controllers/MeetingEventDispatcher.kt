/*
 * Routes controller events to registered listener groups. dispatchEvent hands each event to
 * handleEvent through the platform utils' runOnMainThread. handleEvent then picks exactly one
 * branch by event type and calls the matching callbacks on meeting, chat, participant, camera,
 * error or plugin listeners, or on per-participant media listeners. The listener lists and the
 * per-participant map are shared state: the add and remove methods fill and trim them, and dispose
 * empties them. Every listener loop walks a fresh copy, so a callback that registers or
 * unregisters listeners does not disturb the loop in progress. Many participant branches end by
 * passing the local participant from participantStore to onParticipantsListChanged, and events
 * that match no branch, Dismissed among them, are dropped.
 */
package controllers

import meeting.CameraListener
import meeting.ChatListener
import meeting.ErrorListener
import meeting.MediaStateListener
import meeting.MeetingListener
import meeting.ParticipantsListener
import meeting.PluginListener
import dyte.room.Participant

/**
 * Implements RoomEventsController on top of ControllerBase and reaches every collaborator through
 * the container: platform utils, peer controller, stage, participant store, chat, media and state
 * listener.
 */
internal class MeetingEventDispatcher(controllerContainer: ControllerContainer) :
    ControllerBase(controllerContainer), RoomEventsController {
    /**
     * MeetingListener receivers, filled only by addSelfListener, which allows duplicates. They are
     * notified for events such as Initial, Connected, Recording, Starting, StatusChanged, Offline
     * and Paused.
     */
    private val selfEventListeners: ArrayList<MeetingListener> = ArrayList<MeetingListener>()
    /**
     * ChatListener receivers for the chat, poll, message and connection events in handleEvent. The
     * field name does not match the type it holds.
     */
    private val roomEventListeners: ArrayList<ChatListener> = ArrayList<ChatListener>()
    /**
     * ParticipantsListener receivers. Most branches that use them also send
     * onParticipantsListChanged with the local participant after the event-specific call.
     */
    private val participantEventListeners: ArrayList<ParticipantsListener> =
        ArrayList<ParticipantsListener>()
    /**
     * CameraListener receivers for Closed, Notice, Warning, Info and Kicked. Only dispose touches
     * this list in this class.
     */
    private val cameraEventListeners: ArrayList<CameraListener> = ArrayList<CameraListener>()
    /**
     * ErrorListener receivers for Toast2, Alert and Banner, despite the field name.
     */
    private val mediaEventListeners: ArrayList<ErrorListener> = ArrayList<ErrorListener>()

    private val unusedObjects: ArrayList<Any> = ArrayList<Any>()
    /**
     * PluginListener receivers for the four plugin-related event types.
     */
    private val pluginEventListeners: ArrayList<PluginListener> = ArrayList<PluginListener>()
    /**
     * Media listeners keyed by participant id. Recording and Starting look up the stage's id,
     * while ParticipantAdded and SpeakerChanged look up the event participant's id. A missing key
     * makes those lookups return null, and the media step is skipped.
     */
    private val participantUpdateListeners: HashMap<String, ArrayList<MediaStateListener>> =
        HashMap<String, ArrayList<MediaStateListener>>()

    fun onInit() {
    }

    // Hands the event to the dispatcher, which runs handleEvent for it.
    override fun dispatchEvent(eventType: ControllerEvent) {
        // handleEvent runs inside the block passed to runOnMainThread rather than on the caller's
        // stack, so listener callbacks happen wherever that utility runs the block.
        container.webSocketController.getPlatformUtils().runOnMainThread {
            handleEvent(eventType)
        }
    }

    /**
     * One if/else chain: the first matching branch wins and the rest are never checked.
     * Object-like events are matched with == and events that carry data with is. A branch only
     * calls listeners and reads container state; it never changes the listener collections itself.
     */
    private fun handleEvent(eventType: ControllerEvent) {
        if (eventType == ControllerEvent.Idle) {
            // Iterating a copy of the list lets a listener remove itself or add another during its
            // callback without a ConcurrentModificationException. A listener added mid-loop misses
            // this event, and one removed mid-loop still receives it.
            for (chatListener: ChatListener in ArrayList<ChatListener>(
                roomEventListeners
            )
            ) {
                chatListener.onPollClosed()
            }
        } else if (eventType == ControllerEvent.Stopped) {
            for (chatListener: ChatListener in ArrayList<ChatListener>(
                roomEventListeners
            )
            ) {
                chatListener.onHistoryCleared()
            }
        } else if (eventType is ControllerEvent.Failed) {
            for (chatListener: ChatListener in ArrayList<ChatListener>(
                roomEventListeners
            )
            ) {
                // Failed forwards its exception unchanged to every chat listener's onSendError.
                chatListener.onSendError(eventType.exception)
            }
        } else if (eventType == ControllerEvent.Joining) {
            // Same copy-then-iterate pattern, written with an explicit iterator.
            val iterator: Iterator<ChatListener> = ArrayList<ChatListener>(roomEventListeners).iterator()
            while (iterator.hasNext()) {
                iterator.next().onMessagesLoaded()
            }
        } else if (eventType is ControllerEvent.StateChanged) {
            // StateChanged goes only to container.stateListener, never to a list, so it still
            // arrives after dispose has cleared every list.
            container.stateListener.onSocketStateChanged(eventType.state)
        } else if (eventType == ControllerEvent.Initial) {
            val iterator: Iterator<MeetingListener> =
                ArrayList<MeetingListener>(selfEventListeners).iterator()
            while (iterator.hasNext()) {
                iterator.next().onJoined()
            }
        } else if (eventType is ControllerEvent.ParticipantEntered) {
            // Each meeting listener gets both calls, onStarted then onActiveSpeakerChanged with
            // the entered participant, before any participant listener is notified.
            for (meetingListener: MeetingListener in ArrayList<MeetingListener>(
                selfEventListeners
            )
            ) {
                meetingListener.onStarted()
                meetingListener.onActiveSpeakerChanged(eventType.participant)
            }
            for (participantEventsListener: ParticipantsListener in ArrayList<ParticipantsListener>(
                participantEventListeners
            )
            ) {
                participantEventsListener.onParticipantJoined(eventType.participant)
                // The list-changed call passes the local participant from participantStore, not
                // the participant carried by the event.
                participantEventsListener.onParticipantsListChanged(
                    container.participantStore.getLocalParticipant()
                )
            }
        } else if (eventType == ControllerEvent.Ready) {
            val iterator: Iterator<MeetingListener> =
                ArrayList<MeetingListener>(selfEventListeners).iterator()
            while (iterator.hasNext()) {
                iterator.next().onRecordingStarted()
            }
        } else if (eventType == ControllerEvent.Connected) {
            val iterator: Iterator<MeetingListener> =
                ArrayList<MeetingListener>(selfEventListeners).iterator()
            while (iterator.hasNext()) {
                iterator.next().onResumed()
            }
        } else if (eventType is ControllerEvent.ConnectionError) {
            val iterator: Iterator<MeetingListener> =
                ArrayList<MeetingListener>(selfEventListeners).iterator()
            while (iterator.hasNext()) {
                iterator.next().onError(eventType.exception)
            }
        } else if (eventType is ControllerEvent.Recording) {
            // Media listeners registered under the stage's id hear about this first; with none
            // registered, the meeting listeners are next.
            val arrayList: ArrayList<MediaStateListener>? = participantUpdateListeners.get(
                container.stageController.getStage().id
            )
            if (arrayList != null) {
                val iterator: Iterator<MediaStateListener> =
                    ArrayList<MediaStateListener>(arrayList).iterator()
                while (iterator.hasNext()) {
                    // Both arguments come from fresh getStage() calls: the stage itself and its
                    // isEnabled flag.
                    iterator.next()
                        .onVideoEnabledChanged(
                            container.stageController.getStage(),
                            container.stageController.getStage().isEnabled
                        )
                }
            }
            for (meetingListener: MeetingListener in ArrayList<MeetingListener>(
                selfEventListeners
            )
            ) {
                // The same stage isEnabled flag reaches meeting listeners as a local audio change,
                // followed by the stage as active speaker.
                meetingListener.onLocalAudioChanged(container.stageController.getStage().isEnabled)
                meetingListener.onActiveSpeakerChanged(container.stageController.getStage())
            }
            // Participant listeners are told last, receiving only the local participant.
            val iterator2: Iterator<ParticipantsListener> =
                ArrayList<ParticipantsListener>(participantEventListeners).iterator()
            while (iterator2.hasNext()) {
                iterator2.next()
                    .onParticipantsListChanged(container.participantStore.getLocalParticipant())
            }
        } else if (eventType is ControllerEvent.Starting) {
            // Mirrors the Recording branch but reports the stage's isActive flag: an audio change
            // to media listeners and a local video change to meeting listeners.
            val arrayList2: ArrayList<MediaStateListener>? = participantUpdateListeners.get(
                container.stageController.getStage().id
            )
            if (arrayList2 != null) {
                val iterator3: Iterator<MediaStateListener> =
                    ArrayList<MediaStateListener>(arrayList2).iterator()
                while (iterator3.hasNext()) {
                    iterator3.next()
                        .onAudioEnabledChanged(
                            container.stageController.getStage(),
                            container.stageController.getStage().isActive
                        )
                }
            }
            for (meetingListener2: MeetingListener in ArrayList<MeetingListener>(
                selfEventListeners
            )
            ) {
                meetingListener2.onLocalVideoChanged(container.stageController.getStage().isActive)
                meetingListener2.onActiveSpeakerChanged(container.stageController.getStage())
            }
            val iterator4: Iterator<ParticipantsListener> =
                ArrayList<ParticipantsListener>(participantEventListeners).iterator()
            while (iterator4.hasNext()) {
                iterator4.next()
                    .onParticipantsListChanged(container.participantStore.getLocalParticipant())
            }
        } else if (eventType is ControllerEvent.ParticipantLeft) {
            for (participantEventsListener: ParticipantsListener in ArrayList<ParticipantsListener>(
                participantEventListeners
            )
            ) {
                participantEventsListener.onParticipantJoined(eventType.participant)
                participantEventsListener.onParticipantsListChanged(
                    container.participantStore.getLocalParticipant()
                )
            }
        } else if (eventType is ControllerEvent.ParticipantPinned) {
            for (participantEventsListener2: ParticipantsListener in ArrayList<ParticipantsListener>(
                participantEventListeners
            )
            ) {
                participantEventsListener2.onHostChanged(eventType.participant)
                participantEventsListener2.onParticipantsListChanged(
                    container.participantStore.getLocalParticipant()
                )
            }
        } else if (eventType is ControllerEvent.ParticipantAdded) {
            // Unlike Recording and Starting, the lookup key here is the event participant's own
            // id.
            val arrayList3: ArrayList<MediaStateListener>? = participantUpdateListeners.get(
                eventType.participant.id
            )
            if (arrayList3 != null) {
                for (listener: MediaStateListener in ArrayList<MediaStateListener>(
                    arrayList3
                )
                ) {
                    // Media listeners receive the participant's isEnabled flag as a video change.
                    listener.onVideoEnabledChanged(eventType.participant, eventType.participant.isEnabled)
                }
            }
            for (participantEventsListener3: ParticipantsListener in ArrayList<ParticipantsListener>(
                participantEventListeners
            )
            ) {
                participantEventsListener3.onParticipantUpdated(eventType.participant)
                // Argument order here is state first, participant second, the reverse of the media
                // listener calls above.
                participantEventsListener3.onAudioStateChanged(
                    eventType.participant.isEnabled,
                    eventType.participant
                )
            }
        } else if (eventType is ControllerEvent.SpeakerChanged) {
            // SpeakerChanged reads isActive: an audio change for media listeners and a video state
            // change for participant listeners.
            val arrayList4: ArrayList<MediaStateListener>? =
                participantUpdateListeners.get(eventType.participant.id)
            if (arrayList4 != null) {
                for (listener2: MediaStateListener in ArrayList<MediaStateListener>(
                    arrayList4
                )
                ) {
                    listener2.onAudioEnabledChanged(eventType.participant, eventType.participant.isActive)
                }
            }
            for (participantEventsListener4: ParticipantsListener in ArrayList<ParticipantsListener>(
                participantEventListeners
            )
            ) {
                // Each participant listener gets three calls in this order before the next
                // listener starts.
                participantEventsListener4.onVideoStateChanged(
                    eventType.participant.isActive,
                    eventType.participant
                )
                participantEventsListener4.onParticipantUpdated(eventType.participant)
                participantEventsListener4.onParticipantsListChanged(
                    container.participantStore.getLocalParticipant()
                )
            }
        } else if (eventType is ControllerEvent.Unmuted) {
            val iterator5: Iterator<ParticipantsListener> =
                ArrayList<ParticipantsListener>(participantEventListeners).iterator()
            while (iterator5.hasNext()) {
                // Unmuted sends a bare notification with no participant data and no list-changed
                // call.
                iterator5.next().onParticipantsUpdated()
            }
        } else if (eventType is ControllerEvent.ParticipantKicked) {
            for (participantEventsListener5: ParticipantsListener in ArrayList<ParticipantsListener>(
                participantEventListeners
            )
            ) {
                participantEventsListener5.onParticipantUpdated(eventType.participant)
                participantEventsListener5.onParticipantsListChanged(
                    container.participantStore.getLocalParticipant()
                )
            }
        } else if (eventType is ControllerEvent.PagesChanged) {
            for (participantEventsListener6: ParticipantsListener in ArrayList<ParticipantsListener>(
                participantEventListeners
            )
            ) {
                // The event's GridPagesInfo is passed through untouched alongside the local
                // participant.
                participantEventsListener6.onGridPagesChanged(
                    container.participantStore.getLocalParticipant(),
                    eventType.gridPagesInfo
                )
                participantEventsListener6.onParticipantsListChanged(
                    container.participantStore.getLocalParticipant()
                )
            }
        } else if (eventType is ControllerEvent.ActiveParticipants) {
            for (participantEventsListener7: ParticipantsListener in ArrayList<ParticipantsListener>(
                participantEventListeners
            )
            ) {
                // The event's activeParticipants value is forwarded as is, followed by the usual
                // list-changed call.
                participantEventsListener7.onActiveParticipantsChanged(eventType.activeParticipants)
                participantEventsListener7.onParticipantsListChanged(
                    container.participantStore.getLocalParticipant()
                )
            }
        } else if (eventType is ControllerEvent.ParticipantPromoted) {
            for (participantEventsListener8: ParticipantsListener in ArrayList<ParticipantsListener>(
                participantEventListeners
            )
            ) {
                participantEventsListener8.onSpeakerChanged(eventType.participant)
                participantEventsListener8.onParticipantsListChanged(
                    container.participantStore.getLocalParticipant()
                )
            }
        } else if (eventType == ControllerEvent.Loading) {
            for (participantEventsListener9: ParticipantsListener in ArrayList<ParticipantsListener>(
                participantEventListeners
            )
            ) {
                participantEventsListener9.onScreenShareEnded()
                participantEventsListener9.onParticipantsListChanged(
                    container.participantStore.getLocalParticipant()
                )
            }
        } else if (eventType is ControllerEvent.ParticipantRemoved) {
            for (participantEventsListener10: ParticipantsListener in ArrayList<ParticipantsListener>(
                participantEventListeners
            )
            ) {
                participantEventsListener10.onPresenterChanged(eventType.participant)
                participantEventsListener10.onParticipantsListChanged(
                    container.participantStore.getLocalParticipant()
                )
            }
        } else if (eventType == ControllerEvent.Waiting) {
            for (participantEventsListener11: ParticipantsListener in ArrayList<ParticipantsListener>(
                participantEventListeners
            )
            ) {
                participantEventsListener11.onRoomClosed()
                participantEventsListener11.onParticipantsListChanged(
                    container.participantStore.getLocalParticipant()
                )
            }
        } else if (eventType == ControllerEvent.Hidden) {
            // Hidden, Shown, Failure and the message and poll events below all go only to the chat
            // listener list.
            for (chatListener2: ChatListener in ArrayList<ChatListener>(
                roomEventListeners
            )
            ) {
                chatListener2.onChatClosed()
            }
        } else if (eventType == ControllerEvent.Shown) {
            for (chatListener3: ChatListener in ArrayList<ChatListener>(roomEventListeners)) {
                chatListener3.onDisconnected()
            }
        } else if (eventType is ControllerEvent.Failure) {
            for (chatListener4: ChatListener in ArrayList<ChatListener>(roomEventListeners)) {
                // Failure passes its error field, whereas Failed earlier passed an exception to a
                // different callback.
                chatListener4.onFetchError(eventType.error)
            }
        } else if (eventType is ControllerEvent.MessagesReceived) {
            for (chatListener5: ChatListener in ArrayList<ChatListener>(roomEventListeners)) {
                // The batch form passes false, null for the single message, and the event's own
                // message list.
                chatListener5.onMessageReceived(
                    false,
                    null,
                    eventType.messages
                )
            }
        } else if (eventType is ControllerEvent.MessageReceived) {
            for (chatListener6: ChatListener in ArrayList<ChatListener>(roomEventListeners)) {
                // The single-message form passes the new message plus whatever list
                // chatController's state holds at dispatch time, not a list from the event.
                chatListener6.onMessageReceived(
                    false,
                    eventType.message,
                    container.chatController.getState().getMessages()
                )
            }
        } else if (eventType is ControllerEvent.PollsUpdated) {
            for (chatListener7: ChatListener in ArrayList<ChatListener>(
                roomEventListeners
            )
            ) {
                // Poll updates pass the event's polls with null for a single poll.
                chatListener7.onPollUpdated(false, eventType.polls, null)
            }
        } else if (eventType is ControllerEvent.PollCreated) {
            for (chatListener8: ChatListener in ArrayList<ChatListener>(
                roomEventListeners
            )
            ) {
                // A created poll is sent with the full list from mediaController.getPolls()
                // alongside the new poll.
                chatListener8.onPollUpdated(
                    false,
                    container.mediaController.getPolls(),
                    eventType.poll
                )
            }
        } else if (eventType != ControllerEvent.Dismissed) {
            // This code is reached only when the event is not Dismissed. Dismissed, and any type
            // that no branch below matches, ends handleEvent without calling anything.
            if (eventType == ControllerEvent.Closed) {
                // Both peer-controller calls run, in this order, before camera listeners are told.
                // They run even when no camera listener is registered or after dispose.
                container.webSocketController.getPeerController().toggleFrontAndBackCamera()
                container.webSocketController.getPeerController().onCameraClosed()
                for (cameraListener: CameraListener in ArrayList<CameraListener>(
                    cameraEventListeners
                )
                ) {
                    cameraListener.onCameraDisconnected()
                }
            } else if (eventType is ControllerEvent.Notice) {
                container.webSocketController.getPeerController().toggleFrontAndBackCamera()
                container.webSocketController.getPeerController().onCameraClosed()
                for (cameraListener2: CameraListener in ArrayList<CameraListener>(
                    cameraEventListeners
                )
                ) {
                    // orEmpty turns a null message into an empty string, so camera listeners never
                    // receive null here. Warning and Info do the same.
                    cameraListener2.onCameraError(eventType.message.orEmpty())
                }
            } else if (eventType is ControllerEvent.Warning) {
                for (cameraListener3: CameraListener in ArrayList<CameraListener>(
                    cameraEventListeners
                )
                ) {
                    cameraListener3.onCameraFreezed(eventType.message.orEmpty())
                }
            } else if (eventType is ControllerEvent.Info) {
                for (cameraListener4: CameraListener in ArrayList<CameraListener>(
                    cameraEventListeners
                )
                ) {
                    cameraListener4.onCameraOpening(eventType.message.orEmpty())
                }
            } else if (eventType == ControllerEvent.Kicked) {
                // Kicked goes to camera listeners as a no-argument callback.
                val it: Iterator<CameraListener> =
                    ArrayList<CameraListener>(cameraEventListeners).iterator()
                while (it.hasNext()) {
                    it.next().onFirstFrameAvailable()
                }
            } else if (eventType is ControllerEvent.Toast2) {
                val it2: Iterator<ErrorListener> =
                    ArrayList<ErrorListener>(mediaEventListeners).iterator()
                while (it2.hasNext()) {
                    // Toast2, Alert and Banner each forward the event message as is to the
                    // ErrorListener list.
                    it2.next().onFatalError(eventType.message)
                }
            } else if (eventType is ControllerEvent.Alert) {
                for (errorListener: ErrorListener in ArrayList<ErrorListener>(
                    mediaEventListeners
                )
                ) {
                    errorListener.onRecoverableError(eventType.message)
                }
            } else if (eventType is ControllerEvent.Banner) {
                for (errorListener: ErrorListener in ArrayList<ErrorListener>(
                    mediaEventListeners
                )
                ) {
                    errorListener.onWarning(eventType.message)
                }
            } else if (eventType == ControllerEvent.Offline) {
                val iterator10: Iterator<MeetingListener> =
                    ArrayList<MeetingListener>(selfEventListeners).iterator()
                while (iterator10.hasNext()) {
                    iterator10.next().onRecordingStopped()
                }
            } else if (eventType is ControllerEvent.Proximity) {
                val iterator11: Iterator<MeetingListener> =
                    ArrayList<MeetingListener>(selfEventListeners).iterator()
                while (iterator11.hasNext()) {
                    // The event's isNear flag is passed straight through to every meeting
                    // listener.
                    iterator11.next().onProximityChanged(eventType.isNear)
                }
            } else if (eventType == ControllerEvent.Paused) {
                val iterator12: Iterator<MeetingListener> =
                    ArrayList<MeetingListener>(selfEventListeners).iterator()
                while (iterator12.hasNext()) {
                    iterator12.next().onReconnecting()
                }
            } else if (eventType is ControllerEvent.PluginActivated) {
                // The four plugin branches each make one call per plugin listener with a value
                // from the event.
                val iterator13: Iterator<PluginListener> =
                    ArrayList<PluginListener>(pluginEventListeners).iterator()
                while (iterator13.hasNext()) {
                    iterator13.next().onPluginAdded(eventType.plugin)
                }
            } else if (eventType is ControllerEvent.PluginDeactivated) {
                val iterator14: Iterator<PluginListener> =
                    ArrayList<PluginListener>(pluginEventListeners).iterator()
                while (iterator14.hasNext()) {
                    iterator14.next().onPluginRemoved(eventType.plugin)
                }
            } else if (eventType is ControllerEvent.Navigation) {
                val iterator15: Iterator<PluginListener> =
                    ArrayList<PluginListener>(pluginEventListeners).iterator()
                while (iterator15.hasNext()) {
                    // If job is null, break runs after the first listener is taken but before its
                    // call, ending the loop. The job is the same on every pass, so either every
                    // plugin listener is called or none is.
                    iterator15.next().onPluginMessage(eventType.job ?: break)
                }
            } else if (eventType is ControllerEvent.PluginAdded) {
                val iterator16: Iterator<PluginListener> =
                    ArrayList<PluginListener>(pluginEventListeners).iterator()
                while (iterator16.hasNext()) {
                    iterator16.next().onPluginUpdated(eventType.plugin)
                }
            } else if (eventType == ControllerEvent.Unknown) {
                val iterator17: Iterator<ChatListener> =
                    ArrayList<ChatListener>(roomEventListeners).iterator()
                while (iterator17.hasNext()) {
                    iterator17.next().onConnected()
                }
            } else if (eventType is ControllerEvent.ParticipantSpotlit) {
                for (participantEventsListener12: ParticipantsListener in ArrayList<ParticipantsListener>(
                    participantEventListeners
                )
                ) {
                    participantEventsListener12.onParticipantUnpinned(eventType.participant)
                    participantEventsListener12.onParticipantsListChanged(
                        container.participantStore.getLocalParticipant()
                    )
                }
            } else if (eventType is ControllerEvent.HostChanged) {
                for (participantEventsListener13: ParticipantsListener in ArrayList<ParticipantsListener>(
                    participantEventListeners
                )
                ) {
                    // A null participant triggers continue before either call. Since the
                    // participant is the same for every listener, a null skips both onHandRaised
                    // and the list-changed call for all of them.
                    participantEventsListener13.onHandRaised(eventType.participant ?: continue)
                    participantEventsListener13.onParticipantsListChanged(
                        container.participantStore.getLocalParticipant()
                    )
                }
            } else if (eventType is ControllerEvent.ParticipantMuted) {
                for (participantEventsListener14: ParticipantsListener in ArrayList<ParticipantsListener>(
                    participantEventListeners
                )
                ) {
                    participantEventsListener14.onParticipantLeft(eventType.participant)
                    participantEventsListener14.onParticipantsListChanged(
                        container.participantStore.getLocalParticipant()
                    )
                }
            } else if (eventType is ControllerEvent.ParticipantHidden) {
                for (participantEventsListener15: ParticipantsListener in ArrayList<ParticipantsListener>(
                    participantEventListeners
                )
                ) {
                    participantEventsListener15.onParticipantPinned(eventType.participant)
                    participantEventsListener15.onParticipantsListChanged(
                        container.participantStore.getLocalParticipant()
                    )
                }
            } else if (eventType is ControllerEvent.StatusChanged) {
                for (selfEventListener: MeetingListener in ArrayList<MeetingListener>(
                    selfEventListeners
                )
                ) {
                    // Each meeting listener gets the stage's status first, then the stage as
                    // active speaker.
                    selfEventListener.onWaitListStatusChanged(container.stageController.getStage().status)
                    selfEventListener.onActiveSpeakerChanged(container.stageController.getStage())
                }
            } else if (eventType == ControllerEvent.Minimized) {
                // Minimized and Maximized make no-argument calls on the meeting listener list.
                val iterator22: Iterator<MeetingListener> =
                    ArrayList<MeetingListener>(selfEventListeners).iterator()
                while (iterator22.hasNext()) {
                    iterator22.next().onEnded()
                }
            } else if (eventType == ControllerEvent.Maximized) {
                val iterator23: Iterator<MeetingListener> =
                    ArrayList<MeetingListener>(selfEventListeners).iterator()
                while (iterator23.hasNext()) {
                    iterator23.next().onLeft()
                }
            }
        }
    }


    /**
     * No duplicate check: a listener added twice receives every callback twice until it is removed
     * twice.
     */
    override fun addSelfListener(selfEventListener: MeetingListener) {
        selfEventListeners.add(selfEventListener)
    }

    /**
     * Like addSelfListener, this appends without checking for an existing entry.
     */
    override fun addRoomListener(roomEventsListener: ChatListener) {
        roomEventListeners.add(roomEventsListener)
    }

    override fun addParticipantListener(participantEventsListener: ParticipantsListener) {
        participantEventListeners.add(participantEventsListener)
    }

    override fun removeRoomListener(roomEventsListener: ChatListener) {
        // ArrayList.remove drops only the first equal entry, so a listener added twice still
        // remains once. An absent listener leaves the list unchanged.
        if (roomEventListeners.contains(roomEventsListener)) {
            roomEventListeners.remove(roomEventsListener)
        }
    }

    /**
     * Same first-occurrence removal as removeRoomListener, applied to participant listeners.
     */
    override fun removeParticipantListener(participantEventsListener: ParticipantsListener) {
        if (participantEventListeners.contains(participantEventsListener)) {
            participantEventListeners.remove(participantEventsListener)
        }
    }


    /**
     * Empties every collection. A later handleEvent finds no listeners, so only the StateChanged
     * call to stateListener and the peer-controller calls for Closed and Notice still take effect.
     */
    override fun dispose() {
        participantEventListeners.clear()
        selfEventListeners.clear()
        roomEventListeners.clear()
        cameraEventListeners.clear()
        unusedObjects.clear()
        pluginEventListeners.clear()
        mediaEventListeners.clear()
        participantUpdateListeners.clear()
    }

    override fun removeParticipantUpdateListener(
        dyteMeetingParticipant: Participant,
        dyteParticipantUpdateListener: MediaStateListener
    ) {
        // With no entry for the participant's id, nothing happens.
        val arrayList: ArrayList<MediaStateListener>? = participantUpdateListeners.get(
            dyteMeetingParticipant.id
        )
        // Removes from the stored list in place, first occurrence only, and leaves an empty list
        // in the map. A loop already running in handleEvent is not affected, since it walks its
        // own copy.
        arrayList?.remove(dyteParticipantUpdateListener)
    }

    // Stores a fresh copy of the participant's listener list, adding the listener only once.
    override fun addParticipantUpdateListener(
        dyteMeetingParticipant: Participant,
        dyteParticipantUpdateListener: MediaStateListener
    ) {
        // The stored list is never mutated here; a new list replaces it. For example, an entry
        // holding [A] with B added becomes a new [A, B]. Adding A again yields a new [A] with the
        // same contents.
        val arrayList: ArrayList<MediaStateListener>? = participantUpdateListeners.get(
            dyteMeetingParticipant.id
        )
        val arrayList2: ArrayList<MediaStateListener> =
            ArrayList<MediaStateListener>()
        if (arrayList == null) {
            arrayList2.add(dyteParticipantUpdateListener)
        } else {
            arrayList2.addAll(arrayList)
            if (!arrayList.contains(dyteParticipantUpdateListener)) {
                arrayList2.add(dyteParticipantUpdateListener)
            }
        }
        // put overwrites the previous list for this id, so earlier references to the old list stop
        // reflecting later additions.
        participantUpdateListeners.put(dyteMeetingParticipant.id, arrayList2)
    }

    override fun removeSelfListener(selfEventListener: MeetingListener) {
        // Same first-occurrence rule as the other remove methods.
        if (selfEventListeners.contains(selfEventListener)) {
            selfEventListeners.remove(selfEventListener)
        }
    }

    /**
     * Duplicates are allowed here too, matching the other add methods.
     */
    override fun addPluginListener(pluginEventsListener: PluginListener) {
        pluginEventListeners.add(pluginEventsListener)
    }

    override fun removePluginListener(pluginEventsListener: PluginListener) {
        // Without a contains check this behaves the same: ArrayList.remove returns false for an
        // absent listener, and that result is ignored.
        pluginEventListeners.remove(pluginEventsListener)
    }
}
