/*
 * Dagger component whose only exposed binding is an IntentProvider, supplied by a module that
 * returns a new GoalIntentFactory on each request.
 */
package app.di8

import app.goal.intent.GoalIntentFactory
import app.navigation5.IntentProvider
import dagger.Component
import dagger.Module
import dagger.Provides

@Component(modules = [ComponentHolder.GoalNavigationModule::class])
interface ComponentHolder {
    fun getComponent(): IntentProvider

    /** The goal screens are opened through GoalIntentFactory. */
    @Module
    object GoalNavigationModule {
        @Provides
        fun provideIntentProvider(): IntentProvider = GoalIntentFactory()
    }
}
