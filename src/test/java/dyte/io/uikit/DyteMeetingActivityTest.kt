package dyte.io.uikit

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.widget.EditText
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.shownView
import com.prirevel.app.shows
import com.prirevel.app.tap
import com.prirevel.app.ui.live.loader.joinLiveClass
import com.prirevel.app.ui.live.loader.openOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

/** In the live class's meeting, chat with the room and turn the microphone off and on; the teacher may mute it. */
@RunWith(AppTestRunner::class)
class DyteMeetingActivityTest {
    @Test
    fun chatMessageReachesTheRoomAndTheMicrophoneFollowsTheStudentAndTheTeacher() {
        // This device has a front camera, which the student does not allow.
        val front = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)).addCamera("1", front)
        val joined = joinLiveClass()
        val screen = joined.screen
        screen.openOptions()
        screen.tap("Chat")
        awaitUntil("the chat sheet") { screen.shownView(EditText::class.java) != null }
        screen.shownView(EditText::class.java)!!.setText("Hello class")
        screen.tap("Send")
        awaitUntil("the message in the room") { "Hello class" in AppTestRunner.backend.meetings.chatTexts(joined.room) }
        val me = AppTestRunner.backend.meetings.joinedNames(joined.room).single()
        val mic = screen.findViewById<android.view.View>(com.prirevel.app.R.id.mictoggle_meeting_screen)
        awaitUntil("the microphone on") { !AppTestRunner.backend.meetings.audioMuted(joined.room, me) }
        mic.performClick()
        awaitUntil("the microphone off in the room") { AppTestRunner.backend.meetings.audioMuted(joined.room, me) && screen.shows("Mic off") }
        mic.performClick()
        awaitUntil("the microphone on again") { !AppTestRunner.backend.meetings.audioMuted(joined.room, me) && screen.shows("Mic on") }

        // The teacher mutes everyone: the student's microphone goes off.
        val teacher = RoomPeer(joined.room, "42", "Ms. Rivera", true)
        teacher.request("MUTE_ALL_AUDIO", """{"allowUnMute":true}""")
        awaitUntil("the microphone muted by the teacher") { AppTestRunner.backend.meetings.audioMuted(joined.room, me) && screen.shows("Mic off") }
        teacher.leave()

        // The meeting's device settings: its camera and audio outputs. The camera, picked while it is not allowed,
        // closes the settings and nothing else.
        screen.tap("Settings")
        awaitUntil("the camera and audio outputs") { screen.shows("Camera: FRONT") && screen.shows("Audio: SPEAKER") }
        screen.tap("Camera: FRONT ✓")
        awaitUntil("the settings closed") { !screen.shows("Audio: SPEAKER") }

        // Back in the call asks before leaving it, and the student stays in the room.
        screen.onBackPressed()
        awaitUntil("the leave question") { screen.shows("Leave call?") }
        assertFalse(screen.isFinishing)
        assertEquals(listOf(me), AppTestRunner.backend.meetings.joinedNames(joined.room))
    }
}
