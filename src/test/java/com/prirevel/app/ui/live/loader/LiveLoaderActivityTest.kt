package com.prirevel.app.ui.live.loader

import android.content.Intent
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.online_class.detail_class.DetailOnlineClassActivity
import com.prirevel.app.online_class.openClass
import com.prirevel.app.online_class.openClassList
import com.prirevel.app.openLink
import com.prirevel.app.shows
import com.prirevel.app.signIn
import com.prirevel.app.tap
import com.prirevel.app.ui.dyte.DyteActivity
import dyte.io.uikit.DyteMeetingActivity
import meeting.ui.MeetingFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A joined live class's meeting screen, and the room the stand-in's meeting server holds it in. */
class JoinedMeeting(val screen: DyteMeetingActivity, val room: String)

/**
 * From the class detail: the live session's Join opens its live link, which the loader resolves to a meeting
 * room; the meeting screen's lobby joins it.
 */
fun joinLiveClass(): JoinedMeeting {
    signIn()
    // The student allows the microphone when the meeting asks (the test machine has no camera).
    org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
    val detail = Robolectric.buildActivity(DetailOnlineClassActivity::class.java, openClassList().openClass("Biology Lab")).setup().get()
    awaitUntil("the live session") { detail.shows("Inside a cell") }
    detail.tap("Join")
    val link = detail.awaitStartedActivity()
    assertEquals(Intent.ACTION_VIEW, link.action)
    val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)
    assertEquals(LiveLoaderActivity::class.java.name, target?.activityInfo?.name)
    val loader = Robolectric.buildActivity(LiveLoaderActivity::class.java, link).setup().get()
    val room = loader.awaitStartedActivity()
    assertEquals(DyteActivity::class.java.name, room.component?.className)
    val dyte = Robolectric.buildActivity(DyteActivity::class.java, room).setup().get()
    val meeting = dyte.awaitStartedActivity()
    assertEquals(DyteMeetingActivity::class.java.name, meeting.component?.className)
    val screen = Robolectric.buildActivity(DyteMeetingActivity::class.java, meeting).setup().get()
    val join = screen.findViewById<android.view.View>(res.DyteIds.joinButton)
    awaitUntil("the lobby ready to join") {
        check(!screen.findViewById<android.view.View>(res.DyteIds.errorView).isShown) { "the lobby failed" }
        join.isShown
    }
    join.performClick()
    awaitUntil("the meeting screen") { screen.supportFragmentManager.fragments.any { it is MeetingFragment } }
    return JoinedMeeting(screen, dyte.param.roomName)
}

/** Opens the meeting's options (the control bar's More): participants, chat, polls, plugins, settings. */
fun DyteMeetingActivity.openOptions() {
    findViewById<android.view.View>(com.prirevel.app.R.id.moretoggle_meeting_screen).performClick()
    awaitUntil("the meeting's options") { shows("Participants") && shows("Settings") }
}

@RunWith(AppTestRunner::class)
class LiveLoaderActivityTest {
    @Test
    fun joinedStudentEntersTheLiveClassMeeting() {
        val joined = joinLiveClass()
        awaitUntil("the student joined in the room") { AppTestRunner.backend.meetings.joinedNames(joined.room).size == 1 }
    }

    @Test
    fun studentOutsideTheClassIsRefused() {
        val loader = openLink(LiveLoaderActivity::class.java, "prirevel://live?class=algebra-basics&live=1")
        awaitUntil("the refusal") { loader.shows("You have not joined this class.") }
        awaitUntil("the loader to close") { loader.isFinishing }
    }
}
