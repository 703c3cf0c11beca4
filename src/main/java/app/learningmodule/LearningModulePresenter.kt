/*
 * Loads learning module items page by page into a shared view model. openModule and search reset
 * the page counter, the item list and isLoading, then call load, which fetches a page after a
 * short delay and appends it. Each load advances step, so reload fetches the next page. Tapping an
 * item starts an activity built from the selected module slug and that item.
 */
package app.learningmodule

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.model.CourseSummary
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import injection.DependencyContainer
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import learningmodule.GetLearningModule
import navigation.ClassIntentFactory
import learningmoduleitem.LearningModuleItem

class LearningModulePresenter(coreView: CoreView) : CorePresenter<OnboardingState>(coreView),
  LearningModuleListener {

  @Inject
  lateinit var getLearningModuleItem: GetLearningModule
  @Inject
  lateinit var onlineClassNavigationService: ClassIntentFactory

  override fun inject() {
    DependencyContainer.getPresenterInjector().injectLearningModule(this)
  }

  override fun createViewModel(
      key: String, owner: ViewModelStoreOwner
  ): OnboardingState = ViewModelProvider(owner).get(key, OnboardingState::class.java)

  /**
   * Keeps only one fetch outstanding, so calls made within 500 ms of each other leave only the
   * last one fetching.
   */
  private var loadJob: Job? = null

  fun openModule(slug: String) {
    viewModel.selectedId = slug
    viewModel.step = 1
    viewModel.items.clear()
    viewModel.isLoading = false
    load()
  }

  /**
   * Keeps selectedId, so a search stays inside the open module and starts again from page 1.
   */
  override fun search(query: String) {
    viewModel.step = 1
    viewModel.query = query
    viewModel.items.clear()
    viewModel.isLoading = false
    load()
  }

  override fun reload() {
    load()
  }

  override fun openItem(item: LearningModuleItem) {
    context
        .startActivity(
            onlineClassNavigationService.createTaskIntent(
                context, CourseSummary(viewModel.selectedId, item.courseId, item.title)
            )
        )
  }


  private fun load() {
    // Cancel any pending load and wait briefly before fetching the next page
    loadJob?.cancel()
    loadJob = coroutineScope.launch {
      delay(500)
      val list = getLearningModuleItem
          .fetchLearningModules(viewModel.selectedId, viewModel.step, viewModel.query)
      viewModel.items += list
      // An empty page sets isLoading; only openModule and search set it back to false.
      if (list.isEmpty()) {
        viewModel.isLoading = true
      }
      // After openModule, the first load requests step 1 and leaves step at 2, so a reload then
      // requests step 2.
      viewModel.step++
    }
  }

}
