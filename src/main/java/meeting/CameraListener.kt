/*
 * Camera lifecycle callbacks. All five methods are abstract, so an implementer must override every
 * one.
 */
package meeting

interface CameraListener {
    fun onFirstFrameAvailable()
    fun onCameraOpening(message: String)
    fun onCameraDisconnected()
    fun onCameraError(error: String)
    fun onCameraFreezed(message: String)
}
