/*
 * Android implementation of PlatformUtils backed by one Activity. It handles runtime media
 * permissions, a chained crash handler, reading the auth token payload, URL encoding, coroutine
 * thread dispatch and small device queries. Permission flow: requestPermissions opens the system
 * dialog for whichever of microphone and camera the meeting info enables. schedulePermissionPoll
 * then re-checks for ten seconds and reports each outcome through the caller's callbacks. The
 * ServiceLocator's controllerContainer is read on each call, so it must be set before a crash
 * occurs or permissions are requested.
 */
package app.call

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.CountDownTimer
import android.util.Base64
import controllers.PermissionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.UUID

class AndroidPlatform(
    private val activity: Activity,
    private val utilsProvider: ServiceLocator
) : PlatformUtils {

    /**
     * Returns the Application; getContext returns the Activity itself.
     */
    override fun getApplicationContext(): Any = activity.application

    /**
     * Form encoding: "a b&c" becomes "a+b%26c".
     */
    override fun urlEncode(stringToEncode: String): String =
        URLEncoder.encode(stringToEncode, "UTF-8")

    /**
     * Decodes URL-safe Base64, which uses '-' and '_' in place of '+' and '/'; malformed input
     * makes Base64.decode throw IllegalArgumentException.
     */
    private fun decodeBase64Url(strEncoded: String): String {
        val decoded = Base64.decode(strEncoded, Base64.URL_SAFE)
        return String(decoded, Charsets.UTF_8)
    }

    /**
     * Returns the API level as a number string, such as "33", not a release name.
     */
    override fun getOsVersion(): String = Build.VERSION.SDK_INT.toString()

    override fun installCrashHandler() {
        // The earlier handler is kept so the new one wraps it instead of replacing it.
        val existingHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            utilsProvider.controllerContainer.recordingController.logError(
                e.message ?: "crash happened, reason unknown"
            )
            // The flush runs before the previous handler is called, because that handler normally
            // ends the process.
            utilsProvider.controllerContainer.recordingController.flush()
            // With no earlier handler, the exception is only logged and flushed here.
            existingHandler?.uncaughtException(t, e)
        }
    }

    @SuppressLint("NewApi")
    private fun schedulePermissionPoll(
        onPermissionGranted: (PermissionType) -> Unit,
        onPermissionsDenied: (PermissionType) -> Unit
    ) {
        // Ticks roughly once a second for ten seconds, then runs onFinish once.
        object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Re-checks with askViaTrayIfPermissionMissing false, so no new dialog opens; once
                // everything is held, each tick reports the grants.
                requestMediaPermissions(false, onPermissionGranted, onPermissionsDenied)
            }

            override fun onFinish() {
                requestMediaPermissions(false, onPermissionGranted, onPermissionsDenied)
                // Final pass: unlike the ticks, this also reports denials.
                val permissions = mutableListOf<String>()
                if (utilsProvider.controllerContainer.deviceController.dyteMeetingInfo.isEnableAudio) {
                    permissions.add(Manifest.permission.RECORD_AUDIO)
                }
                if (utilsProvider.controllerContainer.deviceController.dyteMeetingInfo.isEnableVideo) {
                    permissions.add(Manifest.permission.CAMERA)
                }
                // Below API 23, permissions are granted at install, so each type from
                // getPermittedPeers is reported as granted and nothing is checked.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    for (permission in utilsProvider.controllerContainer.broadcastController.getPermittedPeers()) {
                        onPermissionGranted.invoke(permission.type)
                    }
                    return
                }

                val deniedPermission = mutableListOf<PermissionType>()
                val grantedPermission = mutableListOf<PermissionType>()

                // Each enabled permission goes into the granted or the denied list. For example,
                // microphone allowed and camera refused gives grants [MICROPHONE] and denials
                // [CAMERA].
                for (permission in permissions) {
                    if (activity.checkSelfPermission(permission) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        if (permission == Manifest.permission.RECORD_AUDIO) {
                            deniedPermission.add(PermissionType.MICROPHONE)
                        }
                        if (permission == Manifest.permission.CAMERA) {
                            deniedPermission.add(PermissionType.CAMERA)
                        }
                    }
                    if (activity.checkSelfPermission(permission) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        if (permission == Manifest.permission.RECORD_AUDIO) {
                            grantedPermission.add(PermissionType.MICROPHONE)
                        }
                        if (permission == Manifest.permission.CAMERA) {
                            grantedPermission.add(PermissionType.CAMERA)
                        }
                    }
                }
                // Grants are reported before denials.
                grantedPermission.forEach { onPermissionGranted(it) }
                deniedPermission.forEach { onPermissionsDenied(it) }
            }
        }.start()
    }

    /**
     * Reports grants only when every enabled permission is already held. Otherwise it either asks
     * and starts polling or, with askViaTrayIfPermissionMissing false, returns without calling any
     * callback.
     */
    private fun requestMediaPermissions(
        askViaTrayIfPermissionMissing: Boolean,
        onPermissionGranted: (PermissionType) -> Unit,
        onPermissionsDenied: (PermissionType) -> Unit
    ) {
        val permissions = mutableListOf<String>()
        val toBeGranted = mutableListOf<PermissionType>()
        if (utilsProvider.controllerContainer.deviceController.dyteMeetingInfo.isEnableAudio) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
            toBeGranted.add(PermissionType.MICROPHONE)
        }
        if (utilsProvider.controllerContainer.deviceController.dyteMeetingInfo.isEnableVideo) {
            permissions.add(Manifest.permission.CAMERA)
            toBeGranted.add(PermissionType.CAMERA)
        }
        // With audio and video both disabled, CAMERA is reported as granted and the method carries
        // on; on API 23 and above the loop then finds nothing more to report.
        if (permissions.isEmpty()) onPermissionGranted(PermissionType.CAMERA)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (permission in utilsProvider.controllerContainer.broadcastController.getPermittedPeers()) {
                onPermissionGranted.invoke(permission.type)
            }
            return
        }

        val deniedPermissions = mutableListOf<PermissionType>()

        for (permission in permissions) {
            if (activity.checkSelfPermission(permission) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                if (permission == Manifest.permission.RECORD_AUDIO) {
                    deniedPermissions.add(PermissionType.MICROPHONE)
                }
                if (permission == Manifest.permission.CAMERA) {
                    deniedPermissions.add(PermissionType.CAMERA)
                }
            }
        }
        // Grants are all-or-nothing here: one missing permission means none is reported, even one
        // that is already held.
        if (deniedPermissions.isEmpty()) {
            toBeGranted.forEach { onPermissionGranted(it) }
            return
        }

        if (askViaTrayIfPermissionMissing) {
            // The request code 111 is not read in this class; results are picked up by polling
            // instead of onRequestPermissionsResult.
            activity.requestPermissions(permissions.toTypedArray(), 111)
            // Schedule to check permission status
            schedulePermissionPoll(onPermissionGranted, onPermissionsDenied)
        }
    }

    override fun requestPermissions(
        onPermissionGranted: (PermissionType) -> Unit,
        onPermissionsDenied: (PermissionType) -> Unit
    ) {
        // true lets a missing permission open the system dialog and start polling.
        requestMediaPermissions(true, onPermissionGranted, onPermissionsDenied)
    }

    @Throws(JSONException::class)
    override fun extractMeetingId(authToken: String): String? {
        try {
            // Expects a dot-separated token whose second segment is a Base64url JSON payload; for
            // "h.p.s" the payload read is "p". A token without a dot makes parts[1] throw
            // IndexOutOfBoundsException.
            val parts = authToken.split(".")
            val curr = JSONObject(this.decodeBase64Url(parts[1]))
            // A payload without a meetingId key gives null, not an error; a payload that is not
            // JSON throws JSONException.
            return if (curr.has("meetingId")) {
                curr.getString("meetingId")
            } else {
                null
            }
        } catch (_: UnsupportedEncodingException) {
            throw IllegalArgumentException("Invalid auth token")
        }
    }

    /**
     * Joins model and manufacturer with " | ".
     */
    override fun getDeviceModel(): String = "${Build.MODEL} | ${Build.MANUFACTURER}"

    override fun runOnIoThread(block: () -> Unit) {
        // Fire-and-forget on the IO dispatcher: no Job is returned, so callers cannot wait for or
        // cancel the block, and it is not tied to the Activity lifecycle.
        GlobalScope.launch(Dispatchers.IO) { block() }
    }

    /**
     * Reads the whole file into memory; a missing file throws FileNotFoundException.
     */
    override fun readFileBytes(filePath: String): ByteArray = File(filePath).readBytes()

    override fun runOnMainThread(block: () -> Unit) {
        // Works like runOnIoThread but on the main dispatcher, so the block is posted to run
        // later, not inline, even when called from the main thread.
        GlobalScope.launch(Dispatchers.Main) { block() }
    }

    override fun generateUuid(): String = UUID.randomUUID().toString()

    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun getContext(): Any = activity
}
