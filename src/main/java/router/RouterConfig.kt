package router

import app.download.DownloadManager2
import app.launcher.Launcher
import app.nav.TabIntentFactory
import app.navigation.DeepLinkIntentFactory
import app.navigation6.IntentFactory
import app.ui.ShareHelper
import app.user.UserUseCase
import controller.BaseController
import discussion.DiscussionDependencies
import quiz.QuizAnswerUseCaseProvider

/**
 * Routes that the app registers at start (CoreApp.configureCoreModule) for the screens and services
 * that open other screens. The premium upsell launcher goes to BaseController, which the base
 * screens ask on "EVENT_NEED_PREMIUM".
 */
object RouterConfig {
    lateinit var webIntentFactory: DeepLinkIntentFactory
        private set
    lateinit var mainTabIntentFactory: TabIntentFactory
        private set
    lateinit var shareHelper: ShareHelper
        private set
    lateinit var discussionDependencies: DiscussionDependencies
        private set
    lateinit var loadQuizProvider: QuizAnswerUseCaseProvider
        private set
    lateinit var pdfViewerLauncher: IntentFactory
        private set

    fun setPremiumUpsellLauncher(launcher: Launcher) = BaseController.setPremiumLauncher(launcher)

    fun setWebIntentFactory(factory: DeepLinkIntentFactory) { webIntentFactory = factory }

    fun setMainTabIntentFactory(factory: TabIntentFactory) { mainTabIntentFactory = factory }

    fun setShareHelper(helper: ShareHelper) { shareHelper = helper }

    fun setDiscussionBridge(dependencies: DiscussionDependencies) { discussionDependencies = dependencies }

    fun setLoadQuizProvider(provider: QuizAnswerUseCaseProvider) { loadQuizProvider = provider }

    fun setPdfViewerLauncher(launcher: IntentFactory) { pdfViewerLauncher = launcher }

    /** Services that the screens share: the current user's use case and the download manager. */
    object ServiceConfig {
        lateinit var userUseCase: UserUseCase
            private set
        lateinit var downloadManager: DownloadManager2
            private set

        fun setUserUseCase(useCase: UserUseCase) { userUseCase = useCase }

        fun setDownloadManager(manager: DownloadManager2) { downloadManager = manager }
    }
}
