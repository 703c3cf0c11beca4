/*
 * Binds IntentFactory and DeepLinkIntentFactory to instances fetched from AppGraph. Neither
 * provider has a scope annotation, so Dagger calls AppGraph again on each injection.
 */
package di

import app.navigation6.IntentFactory

import graph.AppGraph

import app.navigation.DeepLinkIntentFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
object StorageModule {

    @Provides
    fun provideFirstService(): IntentFactory = AppGraph.intentFactory()

    @Provides
    fun provideSecondService(): DeepLinkIntentFactory = AppGraph.deepLinkIntentFactory()

}
