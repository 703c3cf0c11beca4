/*
 * Stages of a request: none, waiting, then accepted or rejected.
 */
package dyte.room

enum class RequestStatus {
    NONE,
    WAITING,
    ACCEPTED,
    REJECTED
}
