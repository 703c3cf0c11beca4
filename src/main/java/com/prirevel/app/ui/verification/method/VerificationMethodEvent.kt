/*
 * Carries a register call's returned token and the request that produced it.
 */
package com.prirevel.app.ui.verification.method

import verification.VerificationRequest

sealed interface VerificationMethodEvent {
    class SubmitEvent(val token: String, val param: VerificationRequest) :
        VerificationMethodEvent
}
