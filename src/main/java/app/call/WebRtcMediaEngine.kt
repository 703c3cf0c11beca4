/*
 * Owns the WebRTC media pipeline for a call and builds each part lazily. getProducer builds the
 * peer connection factory and an audio source on demand and returns a new audio track on each
 * call. getConsumer first checks camera permission, then builds the camera capturer and video
 * source and returns one cached video track. The factory gets a Java audio device module and codec
 * factories tied to a single EGL context. Camera and audio errors are logged and turned into room
 * controller events. onCameraClosed only drops references so that the next getConsumer rebuilds
 * them, whereas dispose stops and frees everything in order.
 */
package app.call

import android.app.Application
import android.content.Context
import controllers.ControllerEvent
import controllers.PermissionType
import org.webrtc.AudioSource
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule

class WebRtcMediaEngine(private val utilsProvider: ServiceLocator) : PeerController {
    private var peerConnectionFactory: PeerConnectionFactory? = null
    private var audioSource: AudioSource? = null
    private var videoSource: VideoSource? = null
    private var cameraCapturer: CameraVideoCapturer? = null
    private var videoTrack: VideoTrack? = null
    /**
     * Created together with the engine and released only in dispose. Its context is shared by the
     * encoder factory, the decoder factory and the capture thread's surface texture helper.
     */
    private val eglBase: EglBase = EglBase.create()

    /**
     * Builds the factory on first use, so getProducer works without any earlier setup. The source
     * uses empty media constraints.
     */
    private fun createAudioSource(context: Context) {
        if (peerConnectionFactory == null) {
            createPeerConnectionFactory2(context)
        }

        // The !! relies on createPeerConnectionFactory2 having set the factory; it throws
        // NullPointerException if the factory is still null.
        audioSource = peerConnectionFactory!!.createAudioSource(MediaConstraints())
    }

    /**
     * Uses Camera2 when the device supports it, otherwise Camera1, and opens the first name the
     * enumerator lists. first() throws NoSuchElementException when no camera is listed.
     */
    private fun createCameraCapturer(context: Context) {
        utilsProvider.controllerContainer.recordingController.log("createCamCapture start");

        var cameraEnumerator: CameraEnumerator

        if (Camera2Enumerator.isSupported(context)) {
            println(); utilsProvider.controllerContainer.recordingController.log("createCamCapture camera 2 enumerator")
            cameraEnumerator = Camera2Enumerator(context)
        } else {
            utilsProvider.controllerContainer.recordingController.log("createCamCapture camera 1 enumerator")
            cameraEnumerator = Camera1Enumerator()
        }

        val deviceNames = cameraEnumerator.getDeviceNames()
        // Each camera callback is logged and turned into a room event: error becomes Notice,
        // disconnected becomes Closed, freeze becomes Warning, opening becomes Info, first frame
        // becomes Kicked, and closed becomes Dismissed.
        cameraCapturer = cameraEnumerator.createCapturer(deviceNames.first(), object :  CameraVideoCapturer.CameraEventsHandler {
            override fun onCameraError(error: String) {
                utilsProvider.controllerContainer.recordingController.logError("camera error $error")
                utilsProvider.controllerContainer.roomController.dispatchEvent(ControllerEvent.Notice(error))
            }

            override fun onCameraDisconnected() {
                utilsProvider.controllerContainer.recordingController.log("on camera disconnected")
                utilsProvider.controllerContainer.roomController.dispatchEvent(ControllerEvent.Closed)
            }

            override fun onCameraFreezed(error: String) {
                utilsProvider.controllerContainer.recordingController.log("on camera freezed")
                utilsProvider.controllerContainer.roomController.dispatchEvent(ControllerEvent.Warning(error))
            }

            override fun onCameraOpening(cameraName: String) {
                utilsProvider.controllerContainer.recordingController.log("on camera opening $cameraName")
                utilsProvider.controllerContainer.roomController.dispatchEvent(ControllerEvent.Info(cameraName))
            }

            override fun onFirstFrameAvailable() {
                utilsProvider.controllerContainer.recordingController.log("on first frame available")
                utilsProvider.controllerContainer.roomController.dispatchEvent(ControllerEvent.Kicked)
            }

            override fun onCameraClosed() {
                utilsProvider.controllerContainer.recordingController.log("on camera closed")
                utilsProvider.controllerContainer.roomController.dispatchEvent(ControllerEvent.Dismissed)
            }
        })

        if (cameraCapturer == null) {
            utilsProvider.controllerContainer.recordingController.logError("can not create mCamCapture")
        }
    }

    /**
     * Builds the Java audio device module with callbacks that log each recording or playback error
     * and dispatch it to the room controller. Init errors go out as Toast2, start errors as Alert,
     * and runtime errors as Banner.
     */
    private fun createAudioDeviceModule2(appContext: Context): AudioDeviceModule {
        utilsProvider.controllerContainer.recordingController.log("create java audio device");

        val audioRecordErrorCallback = object : JavaAudioDeviceModule.AudioRecordErrorCallback {
            override fun onWebRtcAudioRecordInitError(errorMessage: String) {
                utilsProvider.controllerContainer.recordingController.logError("web rtc audio record init error $errorMessage")
                utilsProvider.controllerContainer.roomController.dispatchEvent(ControllerEvent.Toast2(errorMessage))
            }

            override fun onWebRtcAudioRecordStartError(errorCode: JavaAudioDeviceModule.AudioRecordStartErrorCode, errorMessage: String) {
                utilsProvider.controllerContainer.recordingController.logError("web rtc audio record start error $errorMessage")
                utilsProvider.controllerContainer.roomController.dispatchEvent(ControllerEvent.Alert(errorMessage))
            }

            override fun onWebRtcAudioRecordError(errorMessage: String) {
                utilsProvider.controllerContainer.recordingController.logError("web rtc audio record error $errorMessage")
                utilsProvider.controllerContainer.roomController.dispatchEvent(ControllerEvent.Banner(errorMessage))
            }
        }
        val audioTrackErrorCallback = object : JavaAudioDeviceModule.AudioTrackErrorCallback {
            override fun onWebRtcAudioTrackInitError(errorMessage: String) {
                utilsProvider.controllerContainer.recordingController.logError("web rtc audio track init error $errorMessage")
                utilsProvider.controllerContainer.roomController.dispatchEvent(ControllerEvent.Toast2(errorMessage))
            }

            override fun onWebRtcAudioTrackStartError(errorCode: JavaAudioDeviceModule.AudioTrackStartErrorCode, errorMessage: String) {
                utilsProvider.controllerContainer.recordingController.logError("web rtc audio track start error $errorMessage")
                utilsProvider.controllerContainer.roomController.dispatchEvent(ControllerEvent.Alert(errorMessage))
            }

            override fun onWebRtcAudioTrackError(errorMessage: String) {
                utilsProvider.controllerContainer.recordingController.logError("web rtc audio track error $errorMessage")
                utilsProvider.controllerContainer.roomController.dispatchEvent(ControllerEvent.Banner(errorMessage))
            }
        }

        return JavaAudioDeviceModule.builder(appContext).setAudioRecordErrorCallback(audioRecordErrorCallback).setAudioTrackErrorCallback(audioTrackErrorCallback).createAudioDeviceModule()
    }

    /**
     * Native initialization with the named library runs before createPeerConnectionFactory, which
     * depends on it. The audio module and both codec factories, built on the shared EGL context,
     * are attached to the builder.
     */
    private fun createPeerConnectionFactory2(context: Context) {
        utilsProvider.controllerContainer.recordingController.log("create peer connection factory")

        val options = PeerConnectionFactory.builder().setOptions(null)

        val audioDeviceModule = createAudioDeviceModule2(context)
        // The two true flags enable the Intel VP8 encoder and H.264 high profile.
        val defaultVideoEncoderFactory = DefaultVideoEncoderFactory(getRtcSession(), true, true)
        val defaultVideoDecoderFactory = DefaultVideoDecoderFactory(getRtcSession())

        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder((utilsProvider.getPlatformUtils().getApplicationContext() as Application)).setNativeLibraryName("mediasoupclient_so").createInitializationOptions())

        peerConnectionFactory = options.setAudioDeviceModule(audioDeviceModule).setVideoEncoderFactory(defaultVideoEncoderFactory).setVideoDecoderFactory(defaultVideoDecoderFactory).createPeerConnectionFactory()
    }

    /**
     * Makes sure the factory and capturer exist, then creates a non-screencast source. Capture
     * starts at 640x480 and 24 fps, feeding the source through its capturer observer on a thread
     * named CaptureThread.
     */
    private fun createVideoSource(context: Context) {
        utilsProvider.controllerContainer.recordingController.log("createVideoSource start")

        if (peerConnectionFactory == null) {
            createPeerConnectionFactory2(context)
        }

        if (cameraCapturer == null) {
            createCameraCapturer(context)
        }

        videoSource = peerConnectionFactory!!.createVideoSource(false)

        val surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", getRtcSession())

        // Throws NullPointerException when the capturer could not be created.
        cameraCapturer!!.initialize(surfaceTextureHelper, context, videoSource?.capturerObserver)
        cameraCapturer!!.startCapture(640, 480, 24)
        utilsProvider.controllerContainer.recordingController.log("createVideoSource end")
    }

    /**
     * Tears down in dependency order: capture stops before the capturer is disposed, then the
     * sources and the factory are disposed, and the EGL base is released last. The first three
     * steps each sit in their own try, so a failure in one does not skip the rest. The factory and
     * EGL steps are not guarded.
     */
    override fun dispose() {
        try {
            cameraCapturer?.let {
                it.stopCapture()
                cameraCapturer?.dispose()
                cameraCapturer = null
            }

        } catch (interruptedException: Exception) {
            interruptedException.printStackTrace()
        }

        try {
            videoSource?.let {
                it.dispose()
                videoSource = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            audioSource?.let {
                it.dispose()
                audioSource = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        peerConnectionFactory?.let {
            it.dispose()
            peerConnectionFactory = null
        }

        // Released after the factory, because the codec factories were built on its context.
        eglBase.release()
    }

    override fun getRtcSession(): EglBase.Context {
        return eglBase.eglBaseContext
    }

    /**
     * Each call makes a new audio track with the given id. All tracks are fed by one shared audio
     * source, which the first call builds, together with the factory if needed.
     */
    override fun getProducer(id: String): Any {
        if (audioSource == null) {
            createAudioSource(utilsProvider.getPlatformUtils().getApplicationContext() as Application)
        }

        return requireNotNull(peerConnectionFactory).createAudioTrack(id, audioSource)
    }

    /**
     * Returns null without camera permission. Otherwise the first call builds the source and
     * track, and later calls return that same track whatever id is passed, until the camera
     * closes.
     */
    override fun getConsumer(id: String): Any? {
        if(!utilsProvider.controllerContainer.broadcastController.hasPermission(PermissionType.CAMERA)) {
            println("DyteMobileClient | DyteAndroidPeerConnection createVideoTrack no camera permission");

            return null
        }

        if (videoSource == null) {
            createVideoSource( utilsProvider.getPlatformUtils().getApplicationContext() as Application)
        }

        if (videoTrack == null) {
            // A freshly built source is already capturing when the track is attached to it.
            this.videoTrack = requireNotNull(peerConnectionFactory).createVideoTrack(id, videoSource)
        }

        return requireNotNull(videoTrack)
    }

    /**
     * Only clears the references, so the next getConsumer builds a new source and track. Nothing
     * is stopped or disposed here.
     */
    override fun onCameraClosed() {
        cameraCapturer = null
        videoSource = null
        videoTrack = null
    }

    /**
     * Switches the capturer to its next camera with no completion handler. Does nothing before a
     * capturer exists.
     */
    override fun startMediaComponents() {
        utilsProvider.controllerContainer.recordingController.log("DyteAndroidPeerConnection - switchCamera ")

        cameraCapturer?.switchCamera(null)
    }

    /**
     * Stops capture on the current capturer without disposing it; stopMediaComponents can start it
     * again.
     */
    override fun toggleFrontAndBackCamera() {
        cameraCapturer?.stopCapture()
    }

    /**
     * Restarts capture at 640x480 and 30 fps, a higher frame rate than the 24 fps used when the
     * source is first built.
     */
    override fun stopMediaComponents() {
        cameraCapturer?.startCapture(640, 480, 30)
    }
}
