/*
 * A single voter on a poll option, by id and name.
 */
package dyte.room

data class PollVote(
    val id: String,
    val name: String
) {
    override fun toString(): String {
        return "DytePollVote(id=$id, name=$name)"
    }
}
