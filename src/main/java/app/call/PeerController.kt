/*
 * Contract for producers, consumers, the RTC session and camera switching; getConsumer may return
 * null.
 */
package app.call

interface PeerController {
    fun getProducer(id: String): Any
    fun startMediaComponents()
    fun stopMediaComponents()
    fun getRtcSession(): Any
    fun dispose()
    fun getConsumer(id: String): Any?
    fun toggleFrontAndBackCamera()
    fun onCameraClosed()
}
