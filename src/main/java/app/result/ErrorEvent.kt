package app.result

/**
 * A failed request: the parsed error body, the HTTP status code and the thrown exception, each
 * missing when the failure did not provide it.
 */
interface ErrorEvent<out E> {
    val error: E?
    val code: Int?
    val throwable: Throwable?

    /** The parsed error body, the same as [error]. */
    val content: E? get() = error
}
