/*
 * Shows one participant as a card with a name, a mic icon, an initials placeholder and a video
 * container. bindParticipant is the entry point: it fills in the name, renders the video and
 * registers a MediaStateListener that redraws only for the bound participant's id. The attach,
 * detach and child-removal callbacks add or remove that listener. The view fields are set during
 * construction, while participant and the listener stay unset until the first bind.
 */
package dyte.io.uikit.molecules

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import media.VideoView
import dyte.io.uikit.atoms.DytePeerImagePlaceholder
import meeting.MediaStateListener
import dyte.room.Participant
import theme.Radii
import theme.UiTokens
import uikit.AudioIcons
import res.DyteIds
import res.DyteLayouts
import uikit.SpacingItemDecoration
import uikit.scale
import util.ViewVisibility

class DyteVideoPeer : LinearLayout {
  private lateinit var tvName: TextView
  private lateinit var tvInitials: DytePeerImagePlaceholder
  private lateinit var cvVideoContainer: CardView
  private lateinit var flVideoContainer: FrameLayout
  /**
   * Set by each bind. Its isInitialized check is how the lifecycle callbacks tell whether any
   * participant has been bound.
   */
  private lateinit var participantUpdateListener: MediaStateListener
  private lateinit var participant: Participant

  constructor(context: Context) : super(context) {
    initViews(context)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initViews(context)
  }

  private fun applyContainerStyle() {
    cvVideoContainer.radius =
      UiTokens.defaultTokens().radii().radius(Radii.RadiusKey.TWO, scale())
    cvVideoContainer.setCardBackgroundColor(UiTokens.defaultTokens().colors().container())
  }

  private fun initViews(context: Context) {
    // The layout is inflated with attachToRoot set to false and then added explicitly. The
    // findViewById calls below search this new subtree, and they must run before
    // applyContainerStyle reads cvVideoContainer.
    val participantLayout =
      LayoutInflater.from(context).inflate(DyteLayouts.videoPeer, this, false)

    addView(participantLayout)

    flVideoContainer = findViewById(DyteIds.selfVideoRenderer)
    tvInitials = findViewById(DyteIds.tvSelfInitials)
    tvName = findViewById(DyteIds.tvName)
    cvVideoContainer = findViewById(DyteIds.cvVideoContainer)
    applyContainerStyle()
  }

  private fun updateAudioIcon(p: Participant) {
    if (p.isEnabled) {
      tvName.setCompoundDrawablesWithIntrinsicBounds(
        AudioIcons.micOn, 0, 0, 0
      )
    } else {
      tvName.setCompoundDrawablesWithIntrinsicBounds(
        AudioIcons.micOff,
        0, 0, 0
      )
    }
  }

  private fun updateNameAndInitials(name: String) {
    // Initials are computed even for an empty name, but they are shown only when the name is
    // non-empty.
    val initials = with(SpacingItemDecoration) { name.initials }
    if (name.isNotEmpty()) {
      tvInitials.visibility = View.VISIBLE
      tvInitials.text = initials
      tvName.text = name
    } else {
      tvInitials.visibility = View.GONE
      tvName.text = "No Name"
    }
  }

  private fun renderVideo(current: Participant) {
    Log.v(
      "DyteUIKit",
      "render ${current.name} ${current.isActive} ${current.isEnabled}"
    )
    // meetingData must be a VideoView; any other type makes this cast throw ClassCastException.
    val meetingData = current.meetingData as VideoView
    // Video is shown only when the participant is active and extraData is non-null. In every other
    // case the container is hidden.
    if (current.isActive && current.extraData != null) {
      flVideoContainer.removeAllViews()
      // Detach the video view from any previous parent before adding it here
      (meetingData.parent as? ViewGroup)?.removeView(meetingData)
      flVideoContainer.addView(meetingData)
      meetingData.start()
      ViewVisibility.show(flVideoContainer)
    } else {
      ViewVisibility.hide(flVideoContainer)
    }
    updateAudioIcon(current)
  }

  fun bindParticipant(participant: Participant) {
    println("DyteMobileClient | DyteVideoPeer refresh ${participant.name}")
    if (::participantUpdateListener.isInitialized) {
      // This field still holds the previous participant here. Assigning the new one first would
      // remove the listener from the wrong participant.
      this.participant.removeUpdateListener(participantUpdateListener)
    }
    this.participant = participant
    updateNameAndInitials(participant.name)
    renderVideo(participant)

    // Each bind registers a new listener and overwrites this field; the previous one is removed
    // above.
    participantUpdateListener = object : MediaStateListener {
      override fun onAudioEnabledChanged(p: Participant, enabled: Boolean) {
        super.onVideoEnabledChanged(p, enabled)
        // Events from any participant other than the one bound now are ignored.
        if (p.id == this@DyteVideoPeer.participant.id) {
          updateAudioIcon(p)
        }
      }

      override fun onVideoEnabledChanged(p: Participant, enabled: Boolean) {
        super.onAudioEnabledChanged(p, enabled)
        if (p.id == this@DyteVideoPeer.participant.id) {
          renderVideo(p)
        }
      }
    }
    participant.addUpdateListener(participantUpdateListener)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Re-registers after a detach removed the listener. Removing it first keeps a single
    // registration if the listener was never removed.
    if (::participantUpdateListener.isInitialized) {
      participant.removeUpdateListener(participantUpdateListener)
      participant.addUpdateListener(participantUpdateListener)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    if (::participantUpdateListener.isInitialized) {
      participant.removeUpdateListener(participantUpdateListener)
    }
  }

  /**
   * Runs when a direct child of this layout is removed. It does not run when
   * flVideoContainer.removeAllViews clears the video. It drops the participant listener.
   */
  override fun onViewRemoved(child: View?) {
    super.onViewRemoved(child)
    println("DyteMobileClient | DyteVideoPeer onViewRemoved ${participant.name}")
    participant.removeUpdateListener(participantUpdateListener)
  }
}
