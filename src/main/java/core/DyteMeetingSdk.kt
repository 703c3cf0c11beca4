package core

import android.app.Activity
import android.content.Intent
import app.call.DefaultServiceLocator
import controllers.Controller
import controllers.ControllerOptions
import dyte.io.uikit.DyteMeetingActivity
import dyte.room.MeetingInfo

/**
 * The meeting UI kit's entry: build() keeps the room to join and a new meeting client
 * (controllers.Controller), start() opens DyteMeetingActivity. The screens reach the client
 * through [meeting]; [controller] and [connection] initialise it (join with the kept options:
 * the lobby) and join the room.
 */
object DyteMeetingSdk {
    /** The activity that builds the meeting and the room it joins. */
    class Config(val activity: Activity, val meetingInfo: MeetingInfo)

    private lateinit var config: Config
    private lateinit var options: ControllerOptions
    private lateinit var client: Controller

    val meeting = Meeting()

    val controller = Connection()

    val connection: Connection get() = controller

    fun build(config: Config): DyteMeetingSdk {
        this.config = config
        options = ControllerOptions(config.meetingInfo, DefaultServiceLocator(config.activity))
        client = Controller()
        return this
    }

    /** The meeting client of the last build(). */
    fun client(): Controller = client

    fun start() {
        config.activity.startActivity(Intent(config.activity, DyteMeetingActivity::class.java))
    }

    class Connection {
        /** Initialises the client: fetches the participant and the room, then reports to the listeners. */
        fun reconnect() {
            client.join(options)
        }

        /** Joins the room from the lobby. */
        fun join() {
            client.startRoomNode()
        }
    }
}
