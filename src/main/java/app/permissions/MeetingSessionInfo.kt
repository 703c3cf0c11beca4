/*
 * Holds a meeting's room node link and title as plain strings.
 */
package app.permissions

data class MeetingSessionInfo(val roomNodeLink: String, val title: String) {

}
