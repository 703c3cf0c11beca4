package app.permissions

/**
 * The recording the meeting server started or reports active, by its id (stop takes it back).
 */
class RecordingInfo(val id: String)
