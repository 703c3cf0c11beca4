/*
 * Builds the tabs for an exam screen along with a map from each tab slug to its category type.
 * loadTabs takes one of two paths. With a prefilled mode it builds fixed tabs and never touches
 * the repository. Otherwise it fetches the subject's categories on the IO dispatcher, turns them
 * into unselected SubjectItems and then marks at most one of them as selected.
 */
package app.exam.result

import javax.inject.Inject

import app.resources.ResourceProvider
import app.resources2.StringIds
import app.service.test.TestRepository
import com.prirevel.app.model.test.TestCategory
import com.prirevel.app.ui.fragment.test_exam.TestExamArgs
import com.prirevel.app.ui.fragment.test_exam.toSlug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import subject.SubjectItem

class GetTabListUseCase @Inject constructor(
    private val testRepository: TestRepository,
    private val resourceService: ResourceProvider,
) {

    class TabListResult(
        val tabs: List<SubjectItem>,
        val tabType: Map<String, TestCategory.Type>
    )

    /**
     * A non-null prefilledMode takes precedence, and subjectId and lastSelectedLabel are then
     * ignored.
     */
    suspend fun loadTabs(
        subjectId: Int,
        prefilledMode: TestExamArgs.ExamType2?,
        lastSelectedLabel: String?
    ): TabListResult {
        return if (prefilledMode != null) {
            createPrefilledTab(prefilledMode)
        } else {
            createNormalModeTab(subjectId, lastSelectedLabel)
        }
    }

    private suspend fun createNormalModeTab(
        subjectId: Int,
        lastSelectedLabel: String?
    ): TabListResult {
        val tabs = withContext(Dispatchers.IO) {
            testRepository.getCategory(subjectId)
        }

        // Unknown category types fall back to QUIZ
        val tabType = tabs.associate {
            // The enum name is compared case-insensitively, so a category type "flashcard" maps to
            // FLASHCARD. When two categories share a slug, associate keeps the type of the last
            // one.
            it.slug to (TestCategory.Type.values().find(
                predicate = { type ->
                    type.toString().equals(it.type, true)
                }
            ) ?: TestCategory.Type.QUIZ)
        }

        // The saved label wins, then the first category's slug; with no categories the fallback
        // matches no item below.
        val label = lastSelectedLabel ?: tabs.firstOrNull()?.slug ?: ""

        val items = tabs.toTabItems()
        var isProcessed = false

        items.firstOrNull {
            it.id == label
        }?.also {
            it.isSelected = true
            isProcessed = true
        }

        // If the saved label names no current tab, the first tab is selected instead; with no tabs
        // nothing is selected.
        if (!isProcessed) {
            items.firstOrNull()?.isSelected = true
        }

        return TabListResult(items, tabType)
    }

    private fun createPrefilledTab(
        prefilledMode: TestExamArgs.ExamType2
    ): TabListResult {
        val type = when (prefilledMode) {
            TestExamArgs.ExamType2.FLASHCARD -> TestCategory.Type.FLASHCARD
            TestExamArgs.ExamType2.EXAM,
            TestExamArgs.ExamType2.TOPICAL_TEST -> TestCategory.Type.QUIZ
        }

        val tabType = mapOf(prefilledMode.toSlug() to type)

        // Flashcard mode gets two tabs, with the flashcard tab preselected plus an active recall
        // tab. Exam and topical test modes return no tabs, only the single slug-to-QUIZ entry.
        return if (prefilledMode == TestExamArgs.ExamType2.FLASHCARD) {
            TabListResult(
                tabs = listOf(
                    SubjectItem(prefilledMode.toSlug(), resourceService.getString(StringIds.flashcardTabTitle), true),
                    SubjectItem("active_recall", resourceService.getString(StringIds.activeRecallTabTitle)),
                ),
                tabType = mapOf(
                    prefilledMode.toSlug() to TestCategory.Type.FLASHCARD,
                    "active_recall" to TestCategory.Type.ACTIVE_RECALL,
                )
            )
        } else {
            TabListResult(
                tabs = emptyList(),
                tabType = tabType
            )
        }
    }

    /**
     * Every tab starts unselected; createNormalModeTab sets the selection afterwards.
     */
    private fun List<TestCategory>.toTabItems() : List<SubjectItem> {
        return map {
            SubjectItem(it.slug, it.title, false)
        }
    }
}
