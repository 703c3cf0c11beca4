package dyte.io.uikit

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.shows
import com.prirevel.app.tap
import com.prirevel.app.ui.live.loader.joinLiveClass
import com.prirevel.app.ui.live.loader.openOptions
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

/** In the live class's meeting, the participant list, a poll of the teacher's and the camera, as the student reaches them. */
@RunWith(AppTestRunner::class)
class MeetingParticipantsAndPollsTest {
    @Test
    fun participantListFollowsTheRoomAndTheStudentVotesInTheTeachersPollAndTurnsTheCameraOffAndOn() {
        // This device has a front camera, and the student allows it when the meeting asks.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val front = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("1", front)
        val joined = joinLiveClass()
        val screen = joined.screen
        val meetings = AppTestRunner.backend.meetings
        val me = meetings.joinedNames(joined.room).single()
        val classmate = RoomPeer(joined.room, "41", "Ana Lee", false)
        val teacher = RoomPeer(joined.room, "42", "Ms. Rivera", true)
        awaitUntil("three in the room") { meetings.joinedNames(joined.room).size == 3 }

        // The participant list, from the meeting's options, names everyone joined and drops whoever leaves.
        screen.openOptions()
        screen.tap("Participants")
        awaitUntil("the others in the participant list") { screen.shows("Ana Lee") && screen.shows("Ms. Rivera") }
        classmate.leave()
        awaitUntil("the classmate gone from the list") { !screen.shows("Ana Lee") && screen.shows("Ms. Rivera") }

        // The teacher's poll reaches the student's open polls screen; the student's tap on an option is a vote the
        // room counts, under the student's name.
        screen.tap("Polls")
        awaitUntil("the polls screen, no poll yet") { screen.shows("No active polls") }
        teacher.request("NEW_POLL", """{"question":"Where does a cell make its energy?","options":["Nucleus","Mitochondria"],"anonymous":false,"hideVotes":false}""")
        awaitUntil("the teacher's poll on the polls screen") { screen.shows("Where does a cell make its energy?") && screen.shows("Mitochondria: 0") }
        screen.tap("Mitochondria: 0")
        awaitUntil("the vote on the polls screen") { screen.shows("Mitochondria: 1 ($me)") }
        val options = teacher.request("GET_POLLS", "{}")["polls"]!!.jsonObject.values.single().jsonObject["options"]!!.jsonArray
        assertEquals(listOf(0, 1), options.map { it.jsonObject["count"]!!.jsonPrimitive.int })
        assertEquals(me, options[1].jsonObject["votes"]!!.jsonArray.single().jsonObject["name"]!!.jsonPrimitive.content)

        // The camera, as the teacher's room state shows the student's video.
        fun studentVideo() = teacher.request("GET_ROOM_STATE", "{}")["roomState"]!!.jsonObject["participants"]!!.jsonArray
            .single { it.jsonObject["name"]!!.jsonPrimitive.content == me }.jsonObject["videoEnabled"]!!.jsonPrimitive.boolean
        val camera = screen.findViewById<android.view.View>(com.prirevel.app.R.id.cameratoggle_meeting_screen)
        awaitUntil("the student's camera on") { studentVideo() && screen.shows("Video on") }
        camera.performClick()
        awaitUntil("the student's camera off") { !studentVideo() && screen.shows("Video off") && !screen.shows("Video on") }
        camera.performClick()
        awaitUntil("the student's camera on again") { studentVideo() && screen.shows("Video on") }
        teacher.leave()
    }
}
