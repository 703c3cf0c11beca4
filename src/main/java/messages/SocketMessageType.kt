package messages

/**
 * The event names the meeting client emits on the room node's socket. Every request (a
 * {"type", "payload"} message) goes out as SEND_MESSAGE and is answered through its ack; the room
 * node pushes its own events as "event://server-simple-message".
 */
enum class SocketMessageType(val type: String) {
    SEND_MESSAGE("event://client-simple-message"),
}
