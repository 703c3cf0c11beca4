/*
 * Gives the view model one ScreenState instance, owned for its lifetime.
 */
package app.state

import com.prirevel.app.core.architecture.BaseViewModel

class ScreenViewModel : BaseViewModel() {
    val state = ScreenState()
}
