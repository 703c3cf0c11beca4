/*
 * Turns the model into a String with its own toString and ignores the options.
 */
package app.media.loader

import loading.ControllerContainer
import model.ParticipantFlagsControllerInterface

class ModelToStringLoader : DataLoader<ParticipantFlagsControllerInterface, String> {
    override fun load(data: ParticipantFlagsControllerInterface, options: ControllerContainer): String = data.toString()
}
