/*
 * Runs a meeting screen that switches between a loader, an error panel, a fragment container and
 * wait-list panels as callbacks arrive from DyteMeetingSdk.meeting. onCreate binds the views,
 * registers both listener objects and adds the setup fragment, and onDestroy removes those same
 * listener instances. The state listener moves the screen from the loader on join to the meeting
 * fragment on start and sets inCall. Error callbacks show the error panel with a retry action. The
 * back button uses inCall to decide whether to ask before leaving.
 */
package dyte.io.uikit

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import res.DyteIds
import res.DyteLayouts
import core.DyteMeetingSdk
import dyte.io.uikit.view.FullScreenErrorView
import dyte.io.uikit.view.FullScreenLoaderView
import meeting.ChatListener
import meeting.MeetingListener
import dyte.room.RequestStatus
import setup.SetupFragment
import meeting.ui.MeetingFragment
import util.ViewVisibility

class DyteMeetingActivity : AppCompatActivity() {
  private val fragmentManager by lazy { supportFragmentManager }
  private var lobbyFragment: SetupFragment? = null
  /**
   * Becomes true only in onStarted and is never reset in this class, so once the call starts,
   * every later back press shows the leave dialog.
   */
  private var inCall = false

  /**
   * These lateinit views are assigned in onCreate, and every listener callback reads them.
   */
  private lateinit var clLoader: FullScreenLoaderView
  private lateinit var clError: FullScreenErrorView
  private lateinit var flFragmentContainer: FrameLayout
  private lateinit var clWaitListContainer: View
  private lateinit var clWaitingContainer: View
  private lateinit var clWaitingRejectedContainer: View
  private lateinit var btnExit: View

  private val stateListener = object : MeetingListener {
    override fun onJoined() {
      with(ViewVisibility) {
        flFragmentContainer.hide()
        clLoader.show()
      }
    }

    override fun onStarted() {
      with(ViewVisibility) {
        clLoader.hide()
      }
      inCall = true
      showMeetingFragment()
    }

    // Goes through showError, so its retry button calls connection.reconnect(), while onError's
    // retry calls meeting.retryConnection().
    override fun onReconnecting() {
      showError(Exception("Something went wrong, Please Click on Retry to join meeting again"))
    }

    override fun onError(exception: Exception) {
      with(ViewVisibility) {
        clLoader.hide()
        clError.show()
        flFragmentContainer.hide()
      }
      clError.showError(exception) {
        DyteMeetingSdk.meeting.retryConnection()
      }
    }

    // NONE and ACCEPTED only hide the wait-list overlay and leave the other panels as they were.
    // Any other status falls into the empty branch and changes nothing.
    override fun onWaitListStatusChanged(waitListStatus: RequestStatus) {
      when (waitListStatus) {
        RequestStatus.NONE,
        RequestStatus.ACCEPTED -> with(ViewVisibility) { clWaitListContainer.hide() }
        RequestStatus.WAITING -> showWaitingState()
        RequestStatus.REJECTED -> showRejectedScreen()
        else -> {}
      }
    }
  }

  /**
   * The chat callbacks toggle the same panels as the state listener. onConnected and
   * onMessagesLoaded close the activity outright.
   */
  private val eventListener = object : ChatListener {
    override fun onConnected() {
      finish()
    }

    override fun onMessagesLoaded() {
      finish()
    }

    override fun onSendError(exception: Exception) {
      with(ViewVisibility) {
        flFragmentContainer.hide()
        clLoader.hide()
        clError.show()
      }
      clError.showError(exception) {
        DyteMeetingSdk.meeting.retryConnection()
      }
    }

    override fun onHistoryCleared() {
      with(ViewVisibility) {
        clLoader.hide()
        clError.hide()
        flFragmentContainer.show()
      }
    }

    override fun onPollClosed() {
      with(ViewVisibility) {
        flFragmentContainer.hide()
        clLoader.show()
        clError.hide()
      }
    }

  }

  private fun showError(e: Exception) {
    with(ViewVisibility) {
      flFragmentContainer.hide()
      clLoader.hide()
      clError.show()
    }
    clError.showError(e) {
      DyteMeetingSdk.connection.reconnect()
    }
  }

  /**
   * replace removes whatever fragment sits in the container, such as the setup fragment, before
   * adding the meeting fragment under the class-name tag. commit() is asynchronous, so the
   * container is shown before the fragment attaches.
   */
  private fun showMeetingFragment() {
    val meetingFragment = MeetingFragment()
    val logTag = DyteMeetingActivity::class.java.simpleName
    fragmentManager.beginTransaction()
        .replace(DyteIds.fragmentContainer, meetingFragment, logTag)
        .commit()
    with(ViewVisibility) {
      flFragmentContainer.show()
    }
  }

  private fun initLobby() {
    lobbyFragment = SetupFragment()
    with(ViewVisibility) {
      clLoader.hide()

      // commitNow() runs the transaction synchronously, so the fragment is attached before the
      // container becomes visible.
      val fragmentTransaction = fragmentManager.beginTransaction()
      fragmentTransaction.add(DyteIds.fragmentContainer, SetupFragment(),
          DyteMeetingActivity::class.java.simpleName)
      fragmentTransaction.commitNow()

      flFragmentContainer.show()
    }
  }

  private fun showRejectedScreen() {
    with(ViewVisibility) {
      clLoader.hide()
      clError.hide()
      flFragmentContainer.hide()
      clWaitListContainer.show()
      clWaitingContainer.hide()
      clWaitingRejectedContainer.show()
    }

    // Setting the listener on each rejection replaces the previous one, so repeated REJECTED
    // events do not stack handlers.
    btnExit.setOnClickListener {
      finish()
    }
  }

  private fun showWaitingState() {
    with(ViewVisibility) {
      clLoader.hide()
      clError.hide()
      flFragmentContainer.hide()
      clWaitListContainer.show()
      clWaitingContainer.show()
      clWaitingRejectedContainer.hide()
    }
  }

  override
  /**
   * Before the call starts, back behaves normally. During the call, only the dialog's positive
   * button calls meeting.leave(), and the activity is not finished here. The negative button has a
   * null listener, so it just dismisses the dialog.
   */
  fun onBackPressed() {
    if (inCall) {
      AlertDialog.Builder(this).setTitle("Leave call?")
          .setMessage("Do you really want to leave this awesome call?")
          .setIcon(android.R.drawable.ic_dialog_alert)
          .setPositiveButton(android.R.string.yes) { dialog, which ->
            DyteMeetingSdk.meeting.leave()
          }
          .setNegativeButton(android.R.string.no, null)
          .show()
    } else {
      super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(DyteLayouts.activity_dyte_meeting)
    clLoader = findViewById(DyteIds.clLoader)
    clError = findViewById(DyteIds.clError)
    flFragmentContainer = findViewById(DyteIds.fragmentContainer)
    clWaitListContainer = findViewById(DyteIds.clWaitListContainer)
    clWaitingContainer = findViewById(DyteIds.clWaitingContainer)
    clWaitingRejectedContainer = findViewById(DyteIds.clRejectedContainer)
    btnExit = findViewById(DyteIds.btnExit)

    // Listeners are registered only after every findViewById. A callback firing before binding
    // would read an uninitialized lateinit view and throw.
    DyteMeetingSdk.meeting.addChatListener(eventListener)
    DyteMeetingSdk.meeting.addStateListener(stateListener)

    initLobby()
  }

  override fun onDestroy() {
    super.onDestroy()
    // The exact instances added in onCreate are removed, so the SDK no longer holds references to
    // this activity's listeners.
    DyteMeetingSdk.meeting.removeChatListener(eventListener)
    DyteMeetingSdk.meeting.removeStateListener(stateListener)
  }
}
