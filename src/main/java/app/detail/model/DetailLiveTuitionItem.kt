/*
 * Holds one live-tuition session entry as a DetailItem, with every field, times and duration
 * included, as a non-null string.
 */
package app.detail.model

data class DetailLiveTuitionItem (
    val title :String,
    val liveUrl :String,
    val dateTime :String,
    val duration :String,
    val buttonTitle :String,
    val buttonAction :String,
    val joinAt :String,
    val recordingUrl :String,
) : DetailItem
