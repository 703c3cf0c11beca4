package di

import config.RemoteConfig

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
object HttpModule {


    @JvmStatic
    @Provides
    fun provideHttpClient(): RemoteConfig {
        // Firebase Remote Config is not in this build: RemoteConfig keeps its in-app defaults.
        return RemoteConfig()
    }
}
