/*
 * Sealed event type whose only case carries a token string.
 */
package com.prirevel.app.ui.register

sealed interface RegisterEvent {
    class TokenReceived(val token: String) : RegisterEvent
}
