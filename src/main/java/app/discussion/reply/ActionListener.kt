package app.discussion.reply

/**
 * Every callback defaults to doing nothing; override only what's needed.
 */
interface ActionListener {
    fun onShow() {}

    fun onHide() {}

    fun onRefresh() {}

    fun onSubmit(text: String) {}

    companion object NoOpFactory {
        // Returns a listener that ignores every callback
        fun create(): ActionListener {
            return object : ActionListener {}
        }
    }
}
