/*
 * A serializable enum of waiting-room modes, which serialize by their constant names.
 */
package models

import kotlinx.serialization.Serializable

@Serializable
enum class WaitingRoomType {
    SKIP,
    ON_ACCEPT,
    SKIP_ON_ACCEPT,
    SKIP_ON_PRIVILEGED_USER_ENTRY
}
