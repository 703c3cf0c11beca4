/*
 * Contract for a response that holds optional data of type T and an optional message.
 */
package app.network.response

interface Response<out T> {

    val message: Message?

    val data: T?
}
