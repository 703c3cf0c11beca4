/*
 * Immutable poll record with question, privacy flags, creator and options; toString prints these
 * fields under a different class label.
 */
package dyte.room

data class PollMessage(
    val id: String,
    val quesion: String,
    val anonymous: Boolean,
    val hideVotes: Boolean,
    val createdBy: String,
    val options: List<PollOption>
) {
    override fun toString(): String {
        return "DytePollMessage(id=$id, quesion=$quesion, anonymous=$anonymous, hideVotes=$hideVotes, createdBy=$createdBy, options=$options)"
    }
}
