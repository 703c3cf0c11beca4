package typography

/**
 * Text sizes (sp) of the meeting UI kit's labels and buttons.
 */
object Typography {
    private val body = Style(16f)

    fun body(): Style = body

    class Style(private val size: Float) {
        fun size(): Float = size
    }
}
