/*
 * Stores one toggle flag, which stays false until setEnabled changes it.
 */
package app.call

class BooleanState : ToggleControl {
    private var enabled = false

    override fun setEnabled(enable: Boolean) {
        enabled = enable
    }

    override fun isEnabled(): Boolean {
        return enabled
    }
}
