/*
 * Wraps an existing window callback so the activity can intercept the back key. Every other window
 * event, including touches, menus, action modes and accessibility, is forwarded unchanged.
 * dispatchKeyEvent is the only method with its own logic; each other method returns the wrapped
 * callback's result directly.
 */
package com.prirevel.app.ui.main

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

// Sends back-button presses to the activity; everything else goes to the original callback.
class WindowCallbackWrapper(
    private val callback: Window.Callback,
    private val activity: MainActivity
) : Window.Callback {

    /**
     * Forwarding overrides like this one return the wrapped callback's value, so the wrapper adds
     * no behaviour for these events.
     */
    override fun dispatchGenericMotionEvent(event: MotionEvent?) = callback.dispatchGenericMotionEvent(event)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the key-down of BACK is intercepted; the matching key-up and every other key reach
        // the wrapped callback. handleBackPress always returns true, so the down event counts as
        // consumed.
        if(event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            return activity.handleBackPress()
        } else {
            return callback.dispatchKeyEvent(event)
        }
    }

    override fun dispatchKeyShortcutEvent(event: KeyEvent?) = callback.dispatchKeyShortcutEvent(event)

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?) = callback.dispatchPopulateAccessibilityEvent(event)

    /**
     * Touch events bypass the back-key check entirely and go straight to the wrapped callback.
     */
    override fun dispatchTouchEvent(event: MotionEvent?) = callback.dispatchTouchEvent(event)

    override fun dispatchTrackballEvent(event: MotionEvent?) = callback.dispatchTrackballEvent(event)

    override fun onActionModeFinished(mode: ActionMode?) = callback.onActionModeFinished(mode)

    override fun onActionModeStarted(mode: ActionMode?) = callback.onActionModeStarted(mode)

    override fun onAttachedToWindow() = callback.onAttachedToWindow()

    override fun onContentChanged() = callback.onContentChanged()

    override fun onCreatePanelMenu(featureId: Int, menu: Menu) = callback.onCreatePanelMenu(featureId, menu)

    override fun onCreatePanelView(featureId: Int): View? = callback.onCreatePanelView(featureId)

    override fun onDetachedFromWindow() = callback.onDetachedFromWindow()

    override fun onMenuItemSelected(featureId: Int, item: MenuItem) = callback.onMenuItemSelected(featureId, item)

    override fun onMenuOpened(featureId: Int, menu: Menu) = callback.onMenuOpened(featureId, menu)

    override fun onPanelClosed(featureId: Int, menu: Menu) = callback.onPanelClosed(featureId, menu)

    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu) = callback.onPreparePanel(featureId, view, menu)

    override fun onSearchRequested() = callback.onSearchRequested()

    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) = callback.onWindowAttributesChanged(attrs)

    override fun onWindowFocusChanged(hasFocus: Boolean) = callback.onWindowFocusChanged(hasFocus)

    /**
     * The parameter shares the property's name, so this.callback is needed to reach the wrapped
     * window callback rather than the action mode callback.
     */
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? = this.callback.onWindowStartingActionMode(callback)

    override fun onSearchRequested(searchEvent: SearchEvent?) = callback.onSearchRequested(searchEvent)

    /**
     * Uses the same shadowing as the one-argument overload; the type argument is passed through
     * unchanged.
     */
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? = this.callback.onWindowStartingActionMode(callback, type)
}
