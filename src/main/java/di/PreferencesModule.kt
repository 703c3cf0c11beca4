/*
 * Returns the injected MyPreferences whenever a SharedPreferences is requested, so both types
 * resolve to the same object.
 */
package di

import android.content.SharedPreferences

import preferences.MyPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
object PreferencesModule {

    @JvmStatic
    @Provides
    fun providePreferences(
        standardSharedPreferenceScope: MyPreferences
    ): SharedPreferences = standardSharedPreferenceScope
}
