/*
 * Builds the Retrofit that talks to the backend and turns each API interface into a working
 * service. provideRetrofit gets its settings from RemoteApiFactory, using the user's preferences
 * and the remote config. The included Apis module then builds every service from that one
 * Retrofit. Any component that installs ConverterModule therefore gets the Retrofit and all the
 * APIs together.
 */
package converter

import android.content.Context
import api.RemoteApiFactory
import app.auth.AuthService
import app.classes.api.ClassApi
import app.exam.ExamApiService
import app.menu.data.MenuApiService
import app.onboarding.flow.OnboardingApi
import app.payment.api.PaymentApi
import app.preference.UserSharedPreference
import app.quiz.data.QuizApi
import app.service.test.TestApi
import app.user.data.UserApi
import app.webview.WebViewApiService
import config.RemoteConfig
import dagger.Module
import dagger.Provides
import payment.SubscribeApi
import retrofit2.Retrofit
import retrofit2.create

/**
 * The network side of the graph: the Retrofit that talks to the backend (its converter follows
 * RemoteConfig) and the API services that Retrofit generates from their interfaces.
 */
@Module(includes = [ConverterModule.Apis::class])
class ConverterModule {
    /**
     * Context, preferences and remote config are passed to RemoteApiFactory, which decides the
     * Retrofit's setup, such as the converter.
     */
    @Provides
    fun provideRetrofit(context: Context, userSharedPreference: UserSharedPreference, remoteConfig: RemoteConfig): Retrofit =
        RemoteApiFactory.createRetrofit(context, userSharedPreference, remoteConfig)

    /** The API services, from whichever Retrofit the component has. */
    @Module
    object Apis {
        // The reified create() takes the service interface from the return type, so each provider
        // needs only its declared type.
        @Provides fun provideUserApi(retrofit: Retrofit): UserApi = retrofit.create()
        @Provides fun provideAuthService(retrofit: Retrofit): AuthService = retrofit.create()
        @Provides fun provideQuizApi(retrofit: Retrofit): QuizApi = retrofit.create()
        @Provides fun providePaymentApi(retrofit: Retrofit): PaymentApi = retrofit.create()
        @Provides fun provideClassApi(retrofit: Retrofit): ClassApi = retrofit.create()
        @Provides fun provideTestApi(retrofit: Retrofit): TestApi = retrofit.create()
        // Written with its full package name, as the ApiService type is not imported.
        @Provides fun provideGeneralApi(retrofit: Retrofit): app.network2.ApiService = retrofit.create()
        @Provides fun provideExamApi(retrofit: Retrofit): ExamApiService = retrofit.create()
        @Provides fun provideMenuApi(retrofit: Retrofit): MenuApiService = retrofit.create()
        @Provides fun provideOnboardingApi(retrofit: Retrofit): OnboardingApi = retrofit.create()
        @Provides fun provideWebViewApi(retrofit: Retrofit): WebViewApiService = retrofit.create()
        @Provides fun provideSubscribeApi(retrofit: Retrofit): SubscribeApi = retrofit.create()
    }

    /**
     * A ready-made instance of the module.
     */
    companion object {
        val module = ConverterModule()
    }
}
