/*
 * Caches one VideoView per participant id, creating and starting it on first request and returning
 * the same view afterwards.
 */
package app.call

import android.content.Context
import dyte.room.Participant
import java.util.HashMap
import media.VideoView

class DefaultConsumerRegistry(private val utilsProvider: ServiceLocator) : ConsumerRegistry {
    private val consumers = HashMap<String, VideoView>()

    /**
     * The view is built with the Activity from getContext, cast to Context, and start runs only
     * when a view is created.
     */
    override fun getOrCreate(participant: Participant): VideoView {
        return if (consumers.containsKey(participant.id)) {
            consumers.getValue(participant.id)
        } else {
            val consumer = VideoView(utilsProvider.controllerContainer.webSocketController.getPlatformUtils().getContext() as Context)
            consumer.start(
                utilsProvider.controllerContainer,
                participant
            )
            consumers[participant.id] = consumer

            consumer
        }
    }

    override fun remove(participant: Participant) {
        // Only drops the map entry; nothing is called on the view, and a later getOrCreate builds
        // and starts a new one.
        consumers.remove(participant.id)
    }
}
