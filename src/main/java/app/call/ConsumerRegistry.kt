/*
 * Contract for caching one consumer object per participant and removing it.
 */
package app.call

import dyte.room.Participant

interface ConsumerRegistry {
    fun getOrCreate(participant: Participant): Any
    fun remove(participant: Participant)
}
