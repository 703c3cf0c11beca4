/*
 * Sets up the application at process start and tears down the signed-in state on release. onCreate
 * runs a fixed sequence: services, the Koin container, router and core wiring, provider
 * registration, an info dialog, language, theme, reminder migration and debug tools. The @Inject
 * fields are lateinit, so reading one before it is set throws. Their first direct reads come right
 * after the injectCoreApp call in configureCoreModule. The Provider-typed fields are resolved with
 * get() only when a consumer asks. The class also serves as Coil's image loader factory.
 */
package com.prirevel.app.framework.app

import app.certificate.UserModel
import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import api.ApiClientFactory
import apiconfig.ApiConfig
import app.core.AppCore
import app.res2.StyleIds
import app.ui.ShareHelper
import app.ui.ThemeManager
import auth.AccessTokenSource
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.Task
import com.prirevel.app.ui.login.LoginActivity
import Ic.CommentItemMapper
import debugtools.CoreDebugApp
import javax.inject.Provider as InstanceHolder
import dialog.InfoDialog
import Ic.ItemMapper as DiscussionBridge
import discussion.DiscussionDependencies
import app.discussion.DiscussionIntentFactory
import discussion.DiscussionIntentProvider as DiscussionNavigatorService
import app.download.DownloadManager2
import app.firebase.FirebaseUserSync
import gson.GsonProvider
import app.host.ActivityHost
import coil.decode.SvgDecoder as ExtraDecoder
import app.network4.NetworkClientFactory
import javax.inject.Inject
import json.JsonProvider
import koinbridge.KoinHolder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import locale.LocaleManager
import app.cache.ReminderMigrator
import app.navigation6.IntentFactory
import app.network3.NetworkComponent
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module
import api.ApiService
import app.preference.UserSharedPreference
import premium.upsell.PremiumUpsellLauncher
import quiz.LoadQuizAnswerWithDialogUseCase as QuizAnswerUseCase
import quiz.QuizAnswerUseCaseProvider
import quiz.LoadQuizAnswerWithDialogUseCase as MultipleCheckboxLambda
import router.RouterConfig
import app.serialization.SerializationConfigFactory
import startup.ServiceInitializer
import app.student.ActiveStudentPreferences
import app.tabs.MainTabIntentFactory
import uicore.CoreUiInitializer
import app.user.UserRepository
import app.user.UserUseCaseImpl
import userjson.UserJsonSource
import usersession.UserSessionConfig
import app.util2.AppHelper
import web.intent.WebIntentFactory

/**
 * Responsible for starting the dependency injection tool eg: Koin
 */
class CoreApp : Application(), ActivityHost, ImageLoaderFactory {
    @Inject
    lateinit var userSharedPreference: UserSharedPreference

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var googleSignClient: GoogleSignInClient

    @Inject
    lateinit var coreFirebaseService: FirebaseUserSync

    @Inject
    lateinit var workerMigration: ReminderMigrator

    @Inject
    lateinit var discussionBridgeImpl: InstanceHolder<CommentItemMapper>

    @Inject
    lateinit var discussionNavigatorServiceImpl: InstanceHolder<DiscussionIntentFactory>

    @Inject
    lateinit var loadQuizAnswerWithDialogUseCase: InstanceHolder<MultipleCheckboxLambda>

    @Inject
    lateinit var coreDebugApp: CoreDebugApp

    @Inject
    lateinit var coreDownloadManager: InstanceHolder<DownloadManager2>

    @Inject
    lateinit var pdfIntentFactory: IntentFactory

    @Inject
    lateinit var userUseCase: UserUseCaseImpl

    override val application: Application get() = this

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        ServiceInitializer.initialize(this)
        startDependencyInjection()
        // This must precede applyThemeMode, startWorkerMigration and coreDebugApp.init, because
        // those read injected fields. The first such reads happen inside configureCoreModule,
        // after its injectCoreApp call.
        configureCoreModule()
        registerServiceProviders()
        showInfoDialog()
        setDefaultLanguage()
        applyThemeMode()
        startWorkerMigration()
        coreDebugApp.init()
    }

    /**
     * Coil calls this to build the app-wide loader. The only added component is the decoder
     * factory imported as ExtraDecoder, alongside Coil's built-in decoders.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this).components(ComponentRegistry.Builder().add(
            ExtraDecoder.Factory()
        ).build()).build()
    }

    /**
     * Signs the user out. It cancels reminders, wipes the per-student, user and default
     * preferences and unsubscribes from the Firebase sync. Locale and theme are then reset at
     * once, while the Google sign-out and revoke run asynchronously and end by opening the login
     * screen.
     */
    override fun release() {
        AppHelper.cancelAllReminders(this)
        // The ids come from studentHistory, so they are read before userSharedPreference.clear()
        // runs below.
        val listOfStudentPreference = ActiveStudentPreferences.preferencesForIds(
            this, userSharedPreference.studentHistory
        )
        listOfStudentPreference.forEach {
            it.edit().clear().apply()
        }
        userSharedPreference.clear()
        coreFirebaseService.unsubscribeAll()
        sharedPreferences.edit().clear().apply()
        // revokeAccess starts only after signOut completes, and login opens only after revoke
        // completes. Neither listener checks whether its task succeeded.
        googleSignClient.signOut().addOnCompleteListener {
            signOutGoogleAccount(this, it)
        }
        LocaleManager.getInstance().setLocale(this, "en")
        ThemeManager.applyTheme("light")
    }

    private fun signOutGoogleAccount(app: CoreApp, it: Task<Void?>) {
        app.googleSignClient.revokeAccess().addOnCompleteListener {
            onSignOutComplete(app, it)
        }
    }

    private fun onSignOutComplete(app: CoreApp, it: Task<Void?>) {
        app.navigateToLogin()
    }

    private fun navigateToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK is needed to start an activity from the application context. Combined with it,
        // CLEAR_TASK drops the existing task, so the login screen is the only activity left.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun configureCoreModule() {
        RouterConfig.setPremiumUpsellLauncher(PremiumUpsellLauncher)
        RouterConfig.setWebIntentFactory(WebIntentFactory())
        RouterConfig.setMainTabIntentFactory(MainTabIntentFactory())
        RouterConfig.setShareHelper(ShareHelper)

        // Each method calls get() on its Provider at call time, so these instances are obtained
        // when the router asks for them, not during startup.
        RouterConfig.setDiscussionBridge(object : DiscussionDependencies {
            override fun navigatorService(): DiscussionNavigatorService = discussionNavigatorServiceImpl.get()

            override fun bridge(): DiscussionBridge = discussionBridgeImpl.get()
        })
        RouterConfig.setLoadQuizProvider(object : QuizAnswerUseCaseProvider {
            override fun useCase(): QuizAnswerUseCase = loadQuizAnswerWithDialogUseCase.get()
        })
        RouterConfig.setPdfViewerLauncher(PdfViewerLauncher())
        CoreUiInitializer.initialize()

        AppCore.initialize(this)
        NetworkClientFactory.createClient().injectCoreApp(this)
        RouterConfig.ServiceConfig.setUserUseCase(userUseCase)
        // Unlike the discussion and quiz providers, get() is called here, so the download manager
        // is obtained during startup.
        RouterConfig.ServiceConfig.setDownloadManager(coreDownloadManager.get())
    }

    /**
     * The first matching flag wins. "phone_setting" (the app preferences' phone's-theme switch,
     * stored as notification enabled) is checked before "dark", and "light" applies when neither
     * flag is set.
     */
    private fun applyThemeMode() {
        if (userRepository.isNotificationEnabled()) {
            ThemeManager.applyTheme("phone_setting")
        } else if (userRepository.isDarkModeEnabled()) {
            ThemeManager.applyTheme("dark")
        } else {
            ThemeManager.applyTheme("light")
        }
    }

    private fun setDefaultLanguage() {
        LocaleManager.setDefaultLanguage(this, "en")
    }

    private fun startDependencyInjection() {
        startKoin { configureKoin(this@CoreApp, this) }
    }

    private fun configureKoin(app: CoreApp, it: KoinApplication) {
        // Level.NONE turns off Koin's Android logging. The only module declares ApiService as a
        // single, and the started Koin instance is handed to KoinHolder.
        it.androidLogger(Level.NONE)
        it.androidContext(app)
        it.modules(module { single { ApiService() } })
        KoinHolder.register(it.koin)
    }

    private fun showInfoDialog() {
        val string = resources.getString(StyleIds.infoDialogText)
        InfoDialog.show(this, string)
    }

    private fun startWorkerMigration() {
        workerMigration.migrateIfNeeded()
    }

    private fun registerServiceProviders() {
        // The token source reads userRepository on every call, so callers get the token stored at
        // that moment rather than one captured at startup.
        ApiConfig().tokenProvider().set(object : AccessTokenSource {
            override fun accessToken(): String {
                return userRepository.getAccessToken()
            }
        })
        ApiConfig().environmentProvider().set(EnvironmentProvider())
        ApiConfig().platformProvider().set(PlatformInfo())
        NetworkComponent().getService().apiLazy(ApiClientFactory.createImageLoader(this))

        UserSessionConfig().userProvider().register(object : UserJsonSource {
            // Serializes the current user with kotlinx.serialization or Gson, depending on the configuration
            override fun userJson(): String {
                // The configuration and the current user are fetched on every call, so each result
                // reflects the state at call time.
                val config = SerializationConfigFactory.create(false)
                val user: UserModel = userRepository.getCurrentUser()
                return if (config.isUseSerialization()) {
                    val json: Json = JsonProvider.json()
                    json.encodeToString(user)
                } else {
                    GsonProvider.gson().toJson(user)
                }
            }

        })
    }
}
