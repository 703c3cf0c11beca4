package grid

import dyte.room.Participant

/**
 * Lays participants out on the two-column grid: a lone participant, and the last one of an odd
 * count, span both columns.
 */
class TileMapper {
    fun map(participants: List<Participant>): List<GridTile> =
        participants.mapIndexed { index, participant ->
            val last = index == participants.lastIndex
            GridTile(participant, if (last && participants.size % 2 == 1) 2 else 1)
        }
}
