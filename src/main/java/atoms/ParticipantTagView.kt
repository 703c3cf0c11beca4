package atoms

import android.content.Context

/**
 * The tag of a participant's shared screen.
 */
class ParticipantTagView(context: Context) : TagTextView(context)
