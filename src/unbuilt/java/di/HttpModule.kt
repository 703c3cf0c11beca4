package di

import crashreport.CrashReportConfig

import config.RemoteConfig

import remoteconfig.remoteConfig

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
        return RemoteConfig(remoteConfig(CrashReportConfig))
    }
}
