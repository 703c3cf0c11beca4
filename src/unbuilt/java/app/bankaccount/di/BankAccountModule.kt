/*
 * Provides the bindings beyond the component's bound instances: the Application as Context, two
 * fixed values and a String supplier.
 */
package app.bankaccount.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides

@Module
internal object BankAccountModule {

    @Provides
    fun providePublishableKey(args: Gh.a_2.a_3): Function0<String> {
        // The lambda defers args.d() until it is invoked, so each call reads the value again.
        return {
            args.d()
        }
    }

    @Provides
    fun provideContext(application: Application): Context {
        return application
    }

    @Provides
    fun provideEmptyStrings(): Set<String> = emptySet()

    @Provides
    fun provideIsEnabled(): Boolean = false
}
