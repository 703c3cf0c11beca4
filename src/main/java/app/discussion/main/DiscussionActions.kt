/*
 * Declares the discussion screen's user actions and a factory for inert actions.
 */
package app.discussion.main

interface DiscussionActions {
    /**
     * Defaults to Unit, so implementers override only the actions they handle.
     */
    fun refresh() = Unit
    fun updateDraft(text: String) = Unit
    fun loadMore() = Unit
    fun openComment(index: Int) = Unit
    fun submitPost() = Unit
    fun toggleLike(index: Int) = Unit

    companion object {
        /** Returns an implementation whose actions do nothing. */
        fun createActions(): DiscussionActions {
            return object : DiscussionActions {}
        }
    }
}
