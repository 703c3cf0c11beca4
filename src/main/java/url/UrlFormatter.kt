package url

/** Makes a base URL end with one slash, so that relative request paths are appended to it. */
class UrlFormatter private constructor() {
    fun format(url: String): String = url.trimEnd('/') + "/"

    companion object {
        val instance = UrlFormatter()
    }
}
