/*
 * Declares the two party roles used by mandate code, Primary and Secondary.
 */
package app.mandate

internal enum class PartyRole {
    Primary,
    Secondary,
}
