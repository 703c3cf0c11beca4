/*
 * Declares a component that yields a c_2, with a builder that takes a SavedStateHandle and a
 * c_2.e_2 before build.
 */
package app.di5

import androidx.lifecycle.SavedStateHandle
import com.stripe.android.paymentsheet.paymentdatacollection.polling.c_2

interface PollingComponent {

    fun pollingComponent(): c_2

    interface Builder {

        fun withHandle(
            handle: SavedStateHandle
        ): Builder

        fun withArgs(
            args: c_2.e_2
        ): Builder

        fun build(): PollingComponent
    }
}
