/*
 * Declares a Dagger component backed by BankAccountModule. The Builder binds the application, a
 * configuration object, a SavedStateHandle and a provider as instances. build() then creates the
 * component, and getSubcomponent() returns an object from its graph. Each @BindsInstance setter
 * must be called before build(), or Dagger throws IllegalStateException.
 */
package app.bankaccount.di

import Em.v_2
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [
        BankAccountModule::class
    ]
)
internal interface BankAccountComponent {

    fun getSubcomponent(): com.stripe.android.payments.bankaccount.ui.b_2

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun setApplication(application: Application): Builder

        /**
         * BankAccountModule reads this configuration for its String supplier.
         */
        @BindsInstance
        fun setConfiguration(configuration: Gh.a_2.a_3): Builder

        @BindsInstance
        fun setSavedStateHandle(savedStateHandle: SavedStateHandle): Builder

        @BindsInstance
        fun setSubcomponentProvider(
            application: v_2<com.stripe.android.payments.bankaccount.ui.a_2>
        ): Builder

        fun build(): BankAccountComponent
    }
}
