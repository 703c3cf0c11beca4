package media

import android.content.Context
import android.widget.FrameLayout
import controllers.ControllerContainer
import dyte.room.Participant

/**
 * The view a participant's video is shown in, one per participant (the consumer registry keeps
 * them). start(container, participant) binds it; start() shows it while the participant's video is
 * on, and hides it otherwise.
 */
class VideoView(context: Context) : FrameLayout(context) {
    private var controllerContainer: ControllerContainer? = null
    var participant: Participant? = null
        private set

    fun start(controllerContainer: ControllerContainer, participant: Participant) {
        this.controllerContainer = controllerContainer
        this.participant = participant
    }

    fun start() {
        visibility = if (participant?.isActive == true) VISIBLE else GONE
    }
}
