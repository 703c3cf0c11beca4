package grid

import dyte.room.Participant

/**
 * One tile of the meeting grid: a participant and the columns (of two) the tile spans.
 */
data class GridTile(val participant: Participant, val spanSize: Int)
