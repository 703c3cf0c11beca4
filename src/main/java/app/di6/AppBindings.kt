/*
 * Tells Dagger which concrete class serves each interface that injected classes ask for, and
 * builds the objects that have no injectable constructor. Most providers just return their
 * parameter, so Dagger builds the implementation through its own constructor and hands it out as
 * the interface. No provider here carries a scope annotation. The Stripe providers chain:
 * provideStripe takes the configuration that providePaymentConfiguration builds. The exam download
 * delegate joins a String-keyed map of DownloadReceiverDelegate entries.
 */
package app.di6

import android.content.Context
import app.assignment3.AssignmentRepositoryImpl
import app.compose.CreateStripePaymentUseCaseImpl
import app.compose.PaymentWidgetServiceImpl
import app.compose.SubscribeRepositoryImpl
import app.download.DownloadManager2
import app.download2.DownloadReceiverDelegate
import app.download2.ExamDownloadDelegate
import app.downloader.CoreDownloadManagerImpl
import app.leaderboard.domain.LeaderboardScopeSelectorUseCase
import app.leaderboard.domain.LeaderboardStateUseCase
import app.navigation4.SplashIntentFactory
import app.navigation.GenericPageNavigationService
import app.navigation.GenericPageNavigationServiceImpl
import app.discussion.DiscussionIntentFactory
import discussion.DiscussionIntentProvider
import app.network3.ApiClientHolder
import app.network3.createApiHttpClient
import app.payments.PaymentHelper
import auth.BearerManager
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import platform.NetworkPlatformManager
import variant.UrlVariantManager
import app.network2.GeneralRepository
import app.network5.CoreRepository
import app.paging2.PageLoader
import app.parent.api.ParentRepository
import app.payment3.PaymentDataSource
import app.payment3.PaymentFormRenderer
import app.payment3.PaymentHandler
import app.splash2.SplashDependencyLocator
import app.user.UserUseCase
import app.user.UserUseCaseImpl
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import app.leaderboard.service.LeaderboardRepositoryImpl
import leaderboard.data.LeaderboardRepository
import leaderboard.usecase.GetLeaderboardScopeSelectorUseCaseImpl
import leaderboard.usecase.GetLeaderboardStateUseCaseImpl
import payment.PaymentStripeServiceImpl
import payments.PaymentAuthHandler

/** Interfaces that the injected classes ask for, bound to the app's implementations. */
@Module
object AppBindings {
    /**
     * The parameter type decides which class Dagger constructs, so pointing an interface at
     * another implementation means changing only that parameter.
     */
    @Provides fun provideUserUseCase(impl: UserUseCaseImpl): UserUseCase = impl

    @Provides fun provideDownloadManager(impl: CoreDownloadManagerImpl): DownloadManager2 = impl

    @Provides fun provideLeaderboardState(impl: GetLeaderboardStateUseCaseImpl): LeaderboardStateUseCase = impl

    @Provides fun provideLeaderboardScopes(impl: GetLeaderboardScopeSelectorUseCaseImpl): LeaderboardScopeSelectorUseCase = impl

    @Provides fun provideLeaderboardRepository(impl: LeaderboardRepositoryImpl): LeaderboardRepository = impl

    @Provides fun provideGenericPageNavigation(impl: GenericPageNavigationServiceImpl): GenericPageNavigationService = impl

    @Provides fun provideDiscussionNavigation(impl: DiscussionIntentFactory): DiscussionIntentProvider = impl

    @Provides fun providePaymentData(impl: SubscribeRepositoryImpl): PaymentDataSource = impl

    @Provides fun providePaymentHandler(impl: PaymentStripeServiceImpl): PaymentHandler = impl

    @Provides fun providePaymentForm(impl: PaymentWidgetServiceImpl): PaymentFormRenderer = impl

    @Provides fun providePaymentAuth(impl: CreateStripePaymentUseCaseImpl): PaymentAuthHandler = impl

    @Provides fun providePaymentConfiguration(context: Context): PaymentConfiguration =
        PaymentHelper.getPaymentConfiguration(context)

    /**
     * This takes the PaymentConfiguration from providePaymentConfiguration, so both are built from
     * the same Context.
     */
    @Provides fun provideStripe(context: Context, configuration: PaymentConfiguration): Stripe =
        PaymentHelper.createPaymentLauncher(context, configuration)

    /** The Ktor client of the assignment and leaderboard services, built once. */
    private val apiClient by lazy {
        // The client is built on the first provideApiClient call. Because the lazy holder lives in
        // this object, every component that AppInjector builds shares this one client instead of
        // creating its own.
        ApiClientHolder(createApiHttpClient(BearerManager(), UrlVariantManager(), NetworkPlatformManager()))
    }

    @Provides fun provideApiClient(): ApiClientHolder = apiClient

    @Provides fun provideAssignmentPages(impl: AssignmentRepositoryImpl): PageLoader = impl

    /** The repository that LoginPresenter keeps as its CoreRepository. */
    @Provides fun provideCoreRepository(impl: GeneralRepository): CoreRepository = impl

    /**
     * The splash locator is asked on each request, so the result reflects whatever that locator
     * holds at the time.
     */
    @Provides fun provideSplashIntentFactory(): SplashIntentFactory = SplashDependencyLocator.getProvider().getComponent()

    /**
     * checkNotNull throws IllegalStateException when getComponent() returns null, so injection
     * fails instead of handing out a null repository.
     */
    @Provides fun provideParentRepository(locator: app.di.ServiceProvider): ParentRepository = checkNotNull(locator.getComponent())

    /**
     * The options request the account email on top of the default sign-in.
     */
    @Provides fun provideGoogleSignInClient(context: Context): GoogleSignInClient =
        GoogleSignIn.getClient(context, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())

    /** CoreDownloadReceiver hands a finished download to the delegate named by its receiver key. */
    @Provides @IntoMap @StringKey("ExamDownloadReceiver")
    fun provideExamDownloads(delegate: ExamDownloadDelegate): DownloadReceiverDelegate = delegate
}
