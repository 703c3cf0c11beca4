package dyte.room

/**
 * State of Room connection and joining
 */
enum class ConnectionState {
    /** Nothing is happening. */
    NONE,

    /**
     * Joining the room
     */
    JOINING,

    /** Joined the room */
    JOINED,

    /**
     * Leaving the room
     */
    LEAVING,

    /** Left the room */
    LEFT,

    /**
     * An error has occurred
     */
    ERROR
}
