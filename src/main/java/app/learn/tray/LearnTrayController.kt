/*
 * Drives a bottom-sheet tray and the dimming view behind it. show wires up the tray widget, its
 * BottomSheetBehavior, a state callback and the background's click handler, and starts the sheet
 * hidden. showLearnMode and showExtraMode expand the sheet and switch the widget's mode, while
 * collapse or a tap on the background hides it. The callback reacts to those state changes: on
 * expansion it fades the background in, and on collapse or hide it calls the dismiss callback and
 * fades the background out. show must run before any other public method, because the lateinit
 * fields are assigned only there.
 */
package app.learn.tray

import javax.inject.Inject

import android.animation.Animator
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirevel.app.ui.learn.tray.LearnTrayWidget

class LearnTrayController @Inject constructor() {

    private lateinit var tray: LearnTrayWidget
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LearnTrayWidget>
    private lateinit var bottomSheetBackground: View
    private lateinit var onChangeToHome: () -> Unit


    /**
     * Fades to transparent over 120 ms and sets the view to GONE only when the fade ends, so it
     * keeps its layout space until then.
     */
    private fun animateBackgroundOut() {
        bottomSheetBackground.animate()
            .alpha(0f)
            .setDuration(120)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    bottomSheetBackground.visibility = View.GONE
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
    }

    /**
     * Sets VISIBLE as soon as the fade starts, so the rise from the current alpha to 1 over 120 ms
     * is actually seen.
     */
    private fun animateBackgroundIn() {
        bottomSheetBackground.animate()
            .alpha(1f)
            .setDuration(120)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    bottomSheetBackground.visibility = View.VISIBLE
                }
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
    }

    private fun setTray(bottomSheet: LearnTrayWidget) {
        tray = bottomSheet

        // Navigation to a quiz is handled by switching to home instead
        tray.overrideNavigation = {
            when {
                it.type == "quiz" -> {
                    onChangeToHome.invoke()
                    true
                }
                else -> false
            }
        }
    }
    fun show(
        bottomSheet: LearnTrayWidget,
        bottomSheetBackground: View,
        onDismiss: () -> Unit,
        onChangeToHome:()->Unit,
    ) {
        // setTray runs before onChangeToHome is assigned below. The override lambda reads that
        // field only when it is invoked, so it works once show has returned.
        setTray(bottomSheet)

        bottomSheetBehavior = BottomSheetBehavior.from(tray).also {
            it.isHideable = true
            it.peekHeight = 999
            // With skipCollapsed set, hiding from the expanded state skips the collapsed state.
            // Starting as STATE_HIDDEN keeps the tray off screen until a mode method expands it.
            it.skipCollapsed = true
            it.state = BottomSheetBehavior.STATE_HIDDEN
        }

        this.bottomSheetBackground = bottomSheetBackground

        // This callback fades the background and reports dismissal. collapse and the mode methods
        // only change the state and rely on it.
        bottomSheetBehavior.addBottomSheetCallback(TrayStateCallback(onDismiss))

        bottomSheetBackground.setOnClickListener { collapse() }

        this.onChangeToHome = onChangeToHome
    }

    fun collapse() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Expanding fires the callback's STATE_EXPANDED branch, which fades the background in.
     */
    fun showExtraMode(){
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        tray.setMode(LearnTrayWidget.LearnTrayMode.EXTRA)
    }

    fun showLearnMode(){
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        tray.setMode(LearnTrayWidget.LearnTrayMode.LEARN)
    }



    private inner class TrayStateCallback(private val onDismiss:()->Unit) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    animateBackgroundIn()
                }
                // Both collapsed and hidden count as dismissal. onDismiss runs first, then the
                // fade-out starts, and other states such as dragging or settling are ignored.
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                    onDismiss.invoke()
                    animateBackgroundOut()
                }

            }
        }
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }
}
