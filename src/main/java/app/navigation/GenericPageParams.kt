package app.navigation

/**
 * What the generic page screen shows; for now a web page given by its url.
 */
class GenericPageParams(val source: Source) {
    sealed class Source {
        class Url(val url: String) : Source()
    }
}
