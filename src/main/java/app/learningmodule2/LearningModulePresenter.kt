/*
 * Loads one course's learning module when the view attaches and copies its chapters, titles and
 * progress counts into LearningModuleState. Opening a submodule shows a document page, starts a
 * system download, or opens the item's URL. Marking a chapter done or undone calls the matching
 * use case with the course's classSlug and id, shows the returned message, then reloads the whole
 * module. The injected fields are lateinit, so inject() must run before any action, and every
 * coroutine sends its failures to mapError.
 */
package app.learningmodule2

import android.net.Uri
import androidx.lifecycle.ViewModelStoreOwner
import app.chapter.Chapter
import app.download.DownloadManager2
import injection.DependencyContainer
import learningmodule.usecase.GetLearningModuleUseCase
import learningmodule.usecase.MarkAsCompleteUseCase
import learningmodule.usecase.MarkAsIncompleteUseCase
import app.model.CourseSummary
import app.navigation.GenericPageNavigationService
import app.navigation.GenericPageParams
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.util2.launchSafely
import app.util2.openUrl
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import javax.inject.Inject

class LearningModulePresenter(
    coreView: CoreView,
    val param: CourseSummary,
) : CorePresenter<LearningModuleState>(coreView),
    LearningModuleActions {

    @Inject
    lateinit var getLearningModuleUseCase: GetLearningModuleUseCase

    @Inject
    lateinit var markAsCompleteUseCase: MarkAsCompleteUseCase

    @Inject
    lateinit var genericPageNavigationService: GenericPageNavigationService

    @Inject
    lateinit var markAsIncompleteUseCase: MarkAsIncompleteUseCase

    @Inject
    lateinit var downloadManager: DownloadManager2

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): LearningModuleState {
        return LearningModuleState()
    }

    override fun inject() {
        DependencyContainer.getPresenterInjector().injectLearningModuleView(this)
    }

    override fun onViewAttached() {
        getLearningModule()
    }

    override fun openItem(item: Chapter.Submodule) {
        // Only items of type "file" are handled as files, and a file with a null url does nothing.
        if (item.type == "file") {
            item.url?.let { url ->
                if (item.fileType == "document") {
                    // documents are opened in the generic page screen
                    context.startActivity(
                        genericPageNavigationService.createIntent(
                            context,
                            GenericPageParams(GenericPageParams.Source.Url(url))
                        )
                    )
                } else {
                    // download the file if it's not a document
                    downloadManager.startDownloadWithSystemOnly(
                        url,
                        "/${Uri.parse(url).lastPathSegment}"
                    )
                    PdsSnackBar.makeToast(
                        context,
                        context.getString(StringIds.download_started),
                        PdsSnackBar.Duration.SHORT
                    ).show2()
                }
            }
        } else {
            // Any other type opens its URL, and is skipped when the URL is null or empty.
            if (!item.url.isNullOrEmpty()) {
                openUrl(context, item.url)
            }
        }
    }

    override fun onMarkAsUndone(item: Chapter) {
        coroutineScope.launchSafely(
            onError = ::mapError
        ) {
            // The chapter is identified by the course's classSlug and id together with the
            // chapter's own id.
            val response = markAsIncompleteUseCase(param.classSlug, param.id, item.id)
            PdsSnackBar.makeToast(
                context,
                response.message,
                PdsSnackBar.Duration.SHORT
            ).show2()
            // The module is reloaded rather than updated locally, so total, completed and progress
            // always come from the server.
            getLearningModule()
        }
    }

    override fun onMarkAsDone(item: Chapter) {
        coroutineScope.launchSafely(
            onError = ::mapError
        ) {
            val response = markAsCompleteUseCase(param.classSlug, param.id, item.id)
            PdsSnackBar.makeToast(
                context,
                response.message,
                PdsSnackBar.Duration.SHORT
            ).show2()
            getLearningModule()
        }
    }

    private fun getLearningModule() {
        coroutineScope.launchSafely(
            onError = ::mapError
        ) {
            // Emptying the list before the request leaves the screen with no chapters while it
            // loads, and it stays empty if the request fails.
            viewModel.items.clear()
            val response = getLearningModuleUseCase(param.classSlug, param.id)

            // This clear sits right before addAll with no suspension between them, so overlapping
            // loads, such as after quick mark actions, cannot leave two responses in the list.
            viewModel.items.clear()
            viewModel.items.addAll(response.learningModule)
            viewModel.subtitle = response.subTitle
            viewModel.title = response.title
            viewModel.total = response.totalContent
            viewModel.completed = response.completedContent
            viewModel.progress = response.percentage
        }
    }
}
