package app.selmenix

import com.stripe.android.model.q_2

/**
 * Whether the type is US bank account and `y1?.m1` is null.
 */
fun q_2.isUsBankAccountMissingMandate(): Boolean {
    // A null y1 counts the same as a null m1.
    return l1 == q_2.p_2.USBankAccount &&
        y1?.m1 == null
}
