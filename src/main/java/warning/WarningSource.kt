/*
 * Contract for any component that can report its current warnings.
 */
package warning

interface WarningSource {
    fun getWarnings(): List<Warning>
}
