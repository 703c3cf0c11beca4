package dyte.io.uikit

import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.shows
import com.prirevel.app.ui.live.loader.joinLiveClass
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** In the live class's meeting, the student sees when the teacher records the class. */
@RunWith(AppTestRunner::class)
class MeetingRecordingTest {
    @Test
    fun theRecordingIndicatorFollowsTheTeachersRecording() {
        val joined = joinLiveClass()
        val meetings = AppTestRunner.backend.meetings
        val classmate = RoomPeer(joined.room, "41", "Ana Lee", false)
        val teacher = RoomPeer(joined.room, "42", "Ms. Rivera", true)
        awaitUntil("three in the room") { meetings.joinedNames(joined.room).size == 3 }
        // The meeting header's indicator ("Recording"; earlier meeting fragments' views stay detached).
        fun indicatorShown() = joined.screen.shows("Recording")
        assertEquals("nothing is recorded yet", false, indicatorShown())

        // Only the host may record: the classmate's start is refused and nobody sees a recording.
        assertEquals(403, classmate.call("POST", "/v2/recordings", """{"meeting_id":"${classmate.meetingId}"}""").first)

        // The teacher starts a recording as the meeting client's RecordingController does; the student's header shows it.
        val (started, recording) = teacher.call("POST", "/v2/recordings", """{"meeting_id":"${teacher.meetingId}"}""")
        assertEquals(200, started)
        val id = recording!!["data"]!!.jsonObject["id"]!!.jsonPrimitive.content
        awaitUntil("the recording indicator") { indicatorShown() }

        // The teacher stops it; the indicator goes.
        assertEquals(200, teacher.call("PUT", "/v2/recordings/$id", """{"action":"stop"}""").first)
        awaitUntil("the recording indicator gone") { !indicatorShown() }
        assertEquals(404, teacher.call("GET", "/v2/recordings/active-recording/${teacher.meetingId}", "").first)
        classmate.leave()
        teacher.leave()
    }
}
