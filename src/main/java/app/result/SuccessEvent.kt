package app.result

/**
 * A successful request and its body.
 */
interface SuccessEvent<out T> {
    val data: T
}
