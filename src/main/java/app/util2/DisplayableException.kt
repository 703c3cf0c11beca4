package app.util2

/**
 * An exception containing a message ready to be displayed to the user.
 * Note that unlike other types of [Throwable], it does not overwrite
 * [Throwable.message] with [shownMessage].
 */
class DisplayableException(val shownMessage: String) : Throwable()
