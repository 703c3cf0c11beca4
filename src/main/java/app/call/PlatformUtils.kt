/*
 * Platform services the call code needs: contexts, permissions, crash handling, thread dispatch,
 * token parsing, file reading, IDs and time.
 */
package app.call

import controllers.PermissionType
import org.json.JSONException

interface PlatformUtils {
    fun getApplicationContext(): Any
    fun urlEncode(stringToEncode: String): String
    fun getOsVersion(): String
    fun installCrashHandler()
    /**
     * Results arrive through one callback call per permission type instead of a return value.
     */
    fun requestPermissions(
        onPermissionGranted: (PermissionType) -> Unit,
        onPermissionsDenied: (PermissionType) -> Unit
    )
    fun runOnMainThread(block: () -> Unit)
    @Throws(JSONException::class)
    fun extractMeetingId(authToken: String): String?
    fun getDeviceModel(): String
    fun runOnIoThread(block: () -> Unit)
    fun readFileBytes(filePath: String): ByteArray
    fun generateUuid(): String
    fun currentTimeMillis(): Long
    fun getContext(): Any
}
