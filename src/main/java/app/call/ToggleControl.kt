/*
 * Contract for one on/off flag that can be set and read.
 */
package app.call

interface ToggleControl {
    fun setEnabled(enable: Boolean)
    fun isEnabled(): Boolean
}
