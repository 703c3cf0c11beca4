/*
 * Manages a mediasoup WebRTC call session: it sends the local camera and microphone tracks and
 * receives remote tracks for joined participants. init must run first; it stores the controller
 * container, takes local tracks from the peer controller and initializes the native client.
 * setRouterRtpCapabilities must run next, because it creates and loads the Device that every
 * transport is built from. createSendTransport assigns recvTransport and createRecvTransport
 * assigns sendTransport, and producing only works once sendTransport exists. Remote consumers are
 * kept in a list and in a map from consumer id to participant, and the two are updated together.
 */
package app.call

import android.app.Application
import controllers.ControllerContainer
import controllers.PermissionType
import dyte.room.Participant
import inbound.ConsumerResponse
import inbound.WebSocketConsumerClosedModel
import inbound.WebSocketConsumerModel
import org.mediasoup.droid.Consumer
import org.mediasoup.droid.Device
import org.mediasoup.droid.LogHandler
import org.mediasoup.droid.MediasoupClient
import org.mediasoup.droid.MediasoupException
import org.mediasoup.droid.Producer
import org.mediasoup.droid.RecvTransport
import org.mediasoup.droid.SendTransport
import org.mediasoup.droid.Transport
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import models.IceServerData
import network.JsonCodecHolder
import org.webrtc.AudioTrack
import org.webrtc.Logging
import org.webrtc.PeerConnection
import org.webrtc.VideoTrack
import socket.outbound.SessionModel

/**
 * Passed to MediasoupClient.initialize in init; its body ignores every message it receives.
 */
private class LogListener : LogHandler {

    override fun log(
        priority: Int,
        tag: String?,
        t: Throwable?,
        message: String?,
        vararg args: Any,
    ) {
    }
}

/**
 * A single instance, held in producerListener, is handed to both the audio and the video producer,
 * and it ignores transport closure.
 */
private class ProducerCloseListener : Producer.Listener {

    override fun onTransportClose(producer: Producer) {
    }
}

/**
 * A single instance, held in consumerListener, is handed to every remote consumer, and it ignores
 * transport closure.
 */
private class ConsumerCloseListener : Consumer.Listener {

    override fun onTransportClose(consumer: Consumer) {
    }
}

class MediaSoupSession : MediaController {

    /**------------------------------------------------------------------------------------------------*/
    /**-----------------------------Private Variables -----------------------------------------*/
    /**------------------------------------------------------------------------------------------------*/
    private lateinit var controllerContainer: ControllerContainer
    private lateinit var peerConnectionUtils: PeerController

    /**
     * Both transports stay null until the matching create call runs, and stopSession sets them
     * back to null.
     */
    private var sendTransport: SendTransport? = null
    private var recvTransport: RecvTransport? = null
    /**
     * Set only by startSession; while it is true, isDisposed fetches the camera track again before
     * producing.
     */
    private var cameraRefreshPending = false
    /**
     * A non-null producer makes the produce and enable paths return early, so each kind is
     * produced at most once.
     */
    private var audioProducer: Producer? = null
    private var videoProducer: Producer? = null

    /**
     * Assigned only in setRouterRtpCapabilities; any earlier access to it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaSoupDevice: Device
    private var videoTrack: VideoTrack? = null
    private var audioTrack: AudioTrack? = null
    private val json = JsonCodecHolder.codec.json

    /**
     * Keyed by consumer id. consumeRemote adds to this map and to consumers together, and
     * createConsumer removes from both.
     */
    private val consumersToParticipants = HashMap<String,Participant>()
    private val consumers = arrayListOf<Consumer>()

    /**
     * Nullable so stopSession can drop them; after that, the requireNotNull calls in produce and
     * consume throw IllegalArgumentException.
     */
    private var consumerListener: Consumer.Listener? = ConsumerCloseListener()
    private var producerListener: Producer.Listener? = ProducerCloseListener()

    private var recvListener: RecvTransport.Listener? = object : RecvTransport.Listener {
        override fun onConnect(transport: Transport, dtlsParameters: String) {
            // The DTLS parameters for the receive transport go to the server through
            // connectTransport.
            controllerContainer.eventController.connectTransport(transport.id, dtlsParameters)
        }

        override fun onConnectionStateChange(transport: Transport, newState: String) {
            controllerContainer.stateListener.onStateChanged(newState)
        }
    }

    /**
     * Listener for the send transport. Its DTLS connect goes through connectConsumerTransport, and
     * its state changes are reported through onRoomState instead of onStateChanged.
     */
    private var sendListener: SendTransport.Listener? = object : SendTransport.Listener {
        override fun onConnect(transport: Transport, dtlsParameters: String) {
            controllerContainer.eventController.connectConsumerTransport(transport.id, dtlsParameters)
        }

        override fun onConnectionStateChange(transport: Transport, newState: String) {
            controllerContainer.stateListener.onRoomState(newState)
        }

        // The mediasoup client calls this while produce runs and uses the returned string as the
        // server-side producer id, so the event controller must return that id synchronously.
        override fun onProduce(transport: Transport, kind: String, rtpParameters: String, appData: String?): String {
            return controllerContainer.eventController.produce(transport.id, kind, rtpParameters, appData)
        }

        override fun onProduceData(
            transport: Transport,
            sctpStreamParameters: String,
            label: String,
            protocol: String,
            appData: String?,
        ): String {
            return ""
        }
    }

    /**------------------------------------------------------------------------------------------------*/
    /**-----------------------------Private Functions -------------------------------------------*/
    /**------------------------------------------------------------------------------------------------*/

    private fun produceVideo() {
        if(videoProducer!=null){
            return
        }
        // Returns without doing anything when there is no send transport or camera track yet.
        val sendTransport = sendTransport ?: return
        var ctrack = videoTrack ?: return

        var sessionId = controllerContainer.settingsController.sessionId
        // The appData marks the producer as not paused and carries the session id, encoded as a
        // JSON string. The consumer side later decodes appData into this same type to read its
        // paused flag.
        val appData: ConsumerResponse? = ConsumerResponse(false, sessionId)
        // Passing an empty encodings list and null codec options leaves both to the mediasoup
        // defaults.
        videoProducer = sendTransport.produce(
            requireNotNull(producerListener),
                ctrack,
                emptyList(),
                null,
                json.encodeToString(appData))
    }

    private fun produceAudio(){
        val sendTransport = sendTransport ?: return
        var atrack = audioTrack ?: return

        if (audioProducer == null) {
            var sessionId = controllerContainer.settingsController.sessionId
            val appData: ConsumerResponse? = ConsumerResponse(
                paused = false,
                sessionId
            )
            audioProducer = sendTransport.produce(
                requireNotNull(producerListener),
                    atrack,
                    emptyList(),
                    null,
                    json.encodeToString(appData)
            )
        }
    }

    /**
     * Checks run in this order: the producer already exists, the device is not loaded, or the
     * device cannot produce video. Any of these returns early. A MediasoupException is only
     * printed.
     */
    private fun enableVideo() {
        try {
            if (videoProducer != null) {
                return
            }
            if (!mediaSoupDevice.isLoaded()) {
                return
            }
            if (!mediaSoupDevice.canProduce("video")) {
                return
            }

            // The track is enabled before produceVideo. If videoTrack is null, produceVideo
            // returns and nothing is produced.
            videoTrack?.setEnabled(true)
            produceVideo()

        } catch (e: MediasoupException) {
            e.printStackTrace()
        }

    }

    private fun enableAudio() {
        try {
            if (audioProducer != null) {
                return
            }
            if (!mediaSoupDevice.isLoaded()) {
                return
            }
            if (!mediaSoupDevice.canProduce("audio")) {
                return
            }

            // Fetches the microphone track lazily when init skipped it because microphone
            // permission was missing.
            if(audioTrack==null) {
                audioTrack = peerConnectionUtils.getProducer("mic") as AudioTrack?
                audioTrack?.setEnabled(true)
            }
            // Audio is produced only while the stage is enabled, and init sets that flag when
            // microphone permission is present.
            if (controllerContainer.stageController.getStage().isEnabled) {
                produceAudio()
            }

        } catch (e: MediasoupException) {
            e.printStackTrace()
            // If producing fails, the microphone track is muted so it does not stay enabled
            // without a producer.
            audioTrack?.setEnabled(false)
        }
    }

    /**------------------------------------------------------------------------------------------------*/
    /**-----------------------------Override Functions --------------------------------------*/
    /**------------------------------------------------------------------------------------------------*/

    override fun init(controllerContainer: ControllerContainer) {
        this.controllerContainer = controllerContainer
        peerConnectionUtils = controllerContainer.webSocketController.getPeerController()

        var hasCameraPermission = controllerContainer.broadcastController.hasPermission(PermissionType.CAMERA)
        if(hasCameraPermission==true) {
            println("ConfMobileClient | ConfAndroidMediaSoup init we've camera permission")
            // The camera track is stored on the stage as extraData and the stage is marked active,
            // which gives the stage the local preview track.
            videoTrack = peerConnectionUtils.getConsumer("cam") as VideoTrack?
            controllerContainer.stageController.getStage().extraData = videoTrack
            controllerContainer.stageController.getStage().isActive = true
        }else{
                println("ConfMobileClient | ConfAndroidMediaSoup init no camera permission")
        }

        var hasMicrophonePermission =controllerContainer.broadcastController.hasPermission(PermissionType.MICROPHONE)
        if(hasMicrophonePermission) {
            println("ConfMobileClient | ConfAndroidMediaSoup init we've microphone permission")
            audioTrack = peerConnectionUtils.getProducer("mic") as AudioTrack?
            controllerContainer.stageController.getStage().isEnabled = true
        }else{
            println("ConfMobileClient | ConfAndroidMediaSoup init no microphone permission")
        }

        // Loads the native mediasoup client with the application context, the silent LogListener
        // and verbose WebRTC logging. This call must happen before the Device constructor runs in
        // setRouterRtpCapabilities.
        MediasoupClient.initialize(
            controllerContainer.webSocketController.getPlatformUtils().getApplicationContext() as Application,
            LogListener(), false, null, Logging.Severity.LS_VERBOSE,
            "mediasoupclient_so"
        )
    }

    override fun startSession() {
        // Only sets the flag; the camera track is fetched again on the next isDisposed call.
        cameraRefreshPending = true
    }

    override fun stopSession() {
        try {
            // Consumers are closed before their transports.
            for( consumer in this.consumers) {
                consumer.close()
            }

            // A transport that was never created is skipped, so the rest of the teardown still runs.
            sendTransport?.close()
            recvTransport?.close()
            // If setRouterRtpCapabilities never ran, this access throws. The catch below then
            // skips the listener and transport resets.
            mediaSoupDevice.dispose()
            peerConnectionUtils.dispose()

            producerListener=null
            consumerListener=null
            recvTransport=null
            sendTransport=null
        }catch(e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Closes the consumer with the given id. A null or unknown id does nothing. When the
     * consumer's appData is marked paused, the participant's extraState is cleared and the
     * participant is removed from the store before the consumer is closed and dropped from both
     * collections.
     */
    override fun createConsumer(webSocketConsumerModel: WebSocketConsumerClosedModel) {
        val id: String? = webSocketConsumerModel.id
        if (id != null) {
            val consumer = consumers.firstOrNull { it.id == id }
            if (consumer != null) {
                val data = consumer.appData
                // Throws a serialization exception if appData is not JSON in the ConsumerResponse
                // shape.
                val consumerData = json.decodeFromString<ConsumerResponse>(data)
                if (consumerData.paused == true) {
                    // Throws IllegalArgumentException if the map has no participant for this
                    // consumer id.
                    val participant = requireNotNull(consumersToParticipants[webSocketConsumerModel.id])
                    participant.extraState = null
                    controllerContainer.participantStore.onParticipantRemoved(participant)
                }
                consumer.close()
                consumers.remove(consumer)
                consumersToParticipants.remove(id)
            }
        }
    }

    /**
     * Tries to produce audio, which does nothing without a send transport or track or once a
     * producer exists. It then enables the microphone track and returns the result of setEnabled,
     * or false when there is no track.
     */
    override fun isConnected(): Boolean {
        produceAudio()
        return audioTrack?.setEnabled(true) ?: false
    }

    /**
     * Returns the local audio and video tracks, in that order.
     */
    override fun getRtpCapabilitiesString(): Pair<Any?, Any?> {
        return Pair(audioTrack, videoTrack)
    }

    override fun isProducing(): Boolean {
        // Mutes the microphone track and returns the result of setEnabled, or false when there is
        // no track.
        return audioTrack?.setEnabled(false)  ?: false
    }

    override fun isConsuming(): Boolean {
        // Pauses the video producer and disables the camera track, then always returns true.
        videoProducer?.let {
            it.pause()
        }
        videoTrack?.setEnabled(false)
        return true
    }

    override fun setRouterRtpCapabilities(routerRtpCapabilitiesString: String) {
        // Each call replaces the Device with a new one, so transports must be created after the
        // latest call.
        mediaSoupDevice = Device(null)

        // Rewrites every occurrence of the video-orientation extension URI. For example,
        // "urn:3gpp:video-orientation" becomes "do not respect !urn:3gpp:video-orientation!", so
        // the loaded capabilities no longer contain that URI as it was.
        val routerRtpCapabilities = routerRtpCapabilitiesString.replace(
            "urn:3gpp:video-orientation",
            "do not respect !urn:3gpp:video-orientation!"
        )
        mediaSoupDevice.load(routerRtpCapabilities)
    }

    /**
     * Runs on the main thread. The consumer is created only when the peer is among the local
     * participant's joined list. onDone runs whether or not a match is found, but it does not run
     * if a requireNotNull check throws first.
     */
    override fun consumeRemote(webSocketConsumerModel: WebSocketConsumerModel, onDone:  () -> Unit) {
        controllerContainer.webSocketController.getPlatformUtils().runOnMainThread {
            val participant = controllerContainer.participantStore.getLocalParticipant().joined.firstOrNull{it.id==webSocketConsumerModel.peerId}
            if(participant!=null) {
                val consumer = requireNotNull(recvTransport).consume(
                    requireNotNull(consumerListener),
                    requireNotNull(webSocketConsumerModel.id),
                    requireNotNull(webSocketConsumerModel.producerId),
                    requireNotNull(webSocketConsumerModel.kind),
                    json.encodeToString(webSocketConsumerModel.rtpParameters),
                    json.encodeToString(webSocketConsumerModel.appData)
                )
                consumers.add(consumer)
                // The id was already checked by requireNotNull above, so the !! cannot fail here.
                consumersToParticipants[webSocketConsumerModel.id!!] = participant
            }
            onDone()
        }
    }

    /**
     * Resumes the consumer with the given id and wires its track to the participant. Audio
     * consumers are only resumed. For video consumers, a paused flag in appData routes the track
     * to onScreenShareTrack; otherwise the track becomes the participant's extraData and the
     * participant is marked active.
     */
    override fun closeConsumer(id: String) {
        controllerContainer.webSocketController.getPlatformUtils().runOnMainThread {
            val consumer = consumers.firstOrNull { it.id == id }
            if (consumer != null) {
                val participant = requireNotNull(consumersToParticipants[id])
                val isAudioTrack = consumer.track is AudioTrack
                requireNotNull(consumers.firstOrNull { it.id == id }).resume()

                if(!isAudioTrack) {
                    val data = consumer.appData
                    val consumerData = json.decodeFromString<ConsumerResponse>(data)
                    val paused = consumerData.paused == true

                    if (paused) {
                        println("ConfMobileClient | ConfAndroidMediaSoup resumeConsumer screenshare " + participant.name)
                        controllerContainer.participantStore.onScreenShareTrack(participant, consumer.track)
                    } else {
                        participant.extraData = consumer.track as VideoTrack
                        participant.isActive = true
                    }
                    controllerContainer.participantStore.updateParticipant(participant)
                }
            }else{
                // An unknown id is only logged as a warning, and nothing else changes.
                controllerContainer.recordingController.logWarning("no consumer found for "+id)
            }
        }
    }

    override fun isDisposed(): Boolean {
        // Fetches the camera track again while a refresh is pending or no track exists, then tries
        // to produce. It then resumes any video producer, enables the track, publishes it on the
        // stage and always returns true.
        if (cameraRefreshPending || videoTrack == null) {
            videoTrack = peerConnectionUtils.getConsumer("cam") as VideoTrack?
            produceVideo()
        }
        videoProducer?.let {
            it.resume()
        }
        videoTrack?.setEnabled(true)
        controllerContainer.stageController.getStage().extraData = videoTrack
        return true
    }

    /**
     * Builds recvTransport, not sendTransport. The ICE parameters, candidates and DTLS parameters
     * are encoded to JSON strings, SCTP parameters are null, and the receive listener is attached.
     */
    override fun createSendTransport(model: SessionModel, iceServers: List<IceServerData>) {
            val id = requireNotNull(model.id)
            val ice = json.encodeToString(model.iceParameters)
            val c = json.encodeToString(model.iceCandidates)
            val d = json.encodeToString(model.dtlsParameters)
            val validIceServers = ArrayList<PeerConnection.IceServer>()

            // Only servers with a non-blank username are kept. For example, an entry whose
            // username is null or " " is dropped even when it has a URL.
            iceServers.filter {
                !it.username.isNullOrBlank()
            }.forEach {
                val iceServer = PeerConnection.IceServer(it.url, it.username, it.credential)
                validIceServers.add(iceServer)
            }
            recvTransport = mediaSoupDevice.createRecvTransport(
                requireNotNull(recvListener),
                id,
                ice,
                c,
                d,
                null,
                PeerConnection.RTCConfiguration(validIceServers)
            )
        }

    /**
     * Only when producing is true does this enable video and then audio, each subject to its
     * enabled setting and device permission. When producing is false, onDone is never called.
     */
    override fun resumeProducer(id: String, producing: Boolean, onDone: () -> Unit) {
        controllerContainer.recordingController.log("android mediasoup connect transports")
        if (producing) {
                if (controllerContainer.permissionController.isVideoEnabled()) {
                    if (controllerContainer.broadcastController.hasPermission(PermissionType.CAMERA)) {
                        enableVideo()
                    }
                }
                if (controllerContainer.permissionController.isAudioEnabled()) {
                    if (controllerContainer.broadcastController.hasPermission(PermissionType.MICROPHONE)) {
                        enableAudio()
                    }
                }
            onDone()
        }
    }

    /**
     * Builds sendTransport with the send listener, using the same JSON encoding and ICE-server
     * filtering as createSendTransport. enableVideo and enableAudio can produce only after this
     * call.
     */
    override fun createRecvTransport(model: SessionModel, iceServers: List<IceServerData>) {
        val id = requireNotNull(model.id)
        val ice = json.encodeToString(model.iceParameters)
        val c = json.encodeToString(model.iceCandidates)
        val d = json.encodeToString(model.dtlsParameters)
        val validIceServers = ArrayList<PeerConnection.IceServer>()

        iceServers.filter {
            !it.username.isNullOrBlank()
        }.forEach {
            val iceServer = PeerConnection.IceServer(it.url, it.username, it.credential)
            validIceServers.add(iceServer)
        }
        sendTransport= mediaSoupDevice.createSendTransport(
           requireNotNull(sendListener),
            id,
            ice,
            c,
            d,
            null,
            PeerConnection.RTCConfiguration(validIceServers)
        )
    }
}
