/*
 * One poll choice with its voters and a separately stored vote count.
 */
package dyte.room

data class PollOption(
    val text: String,
    val votes: List<PollVote>,
    val count: Number
) {
    override fun toString(): String {
        return "DytePollOption(text=$text, votes=$votes, count=$count)"
    }
}
