/*
 * Declares callbacks that report general, socket and room state changes, each as a plain string.
 */
package controllers

interface StateListener {
    fun onStateChanged(state: String)

    fun onSocketStateChanged(socketState: String)

    fun onRoomState(state: String)

}
