/*
 * Loads one page of exam items for the active tab and appends them to the view model's option
 * list. invoke resolves the slug and fetches chapters from the repository on the IO dispatcher.
 * buildItems then flattens those chapters into chapter headers, empty-state rows and quiz item
 * models. The view model carries state between pages: lastChapterId keeps a header from repeating
 * across pages, page advances after every call, and hasMorePages turns false once a page yields no
 * items.
 */
package app.exam.result

import javax.inject.Inject

import app.res2.ViewIds
import app.service.test.TestRepository
import app.ui.exam.ExamSubjectViewModel
import app.util2.safeWithContext
import com.prirevel.app.model.test.TestCategory
import com.prirevel.app.ui.fragment.test_exam.Chapter
import com.prirevel.app.ui.fragment.test_exam.TestExamArgs
import com.prirevel.app.ui.fragment.test_exam.toSlug
import kotlinx.coroutines.Dispatchers
import md.SheetViewModel
import md.TestExamItemModel
import md.TestExamQuizItemModel
import platform.model.ImageSource
import testexam.item.TestExamEmptyState

class LoadDataUseCase @Inject constructor(
    private val testRepository: TestRepository
) {

    /**
     * Uses a lazy sequence builder collected into a list, so headers, empty states and items keep
     * chapter order. It reads and writes viewModel.lastChapterId as it goes.
     */
    private fun buildItems(data: List<Chapter>, viewModel: ExamSubjectViewModel): List<TestExamItemModel> {
        return sequence<TestExamItemModel> {

            data.forEach { chapter ->
                // A header is emitted whenever the chapter changes
                if (viewModel.lastChapterId != chapter.chapterId && chapter.chapterId != null && chapter.chapterName != null) {
                    // Because the id persists in the view model, a chapter continuing from the
                    // previous page gets no second header. A chapter with a null id or name never
                    // emits a header.
                    viewModel.lastChapterId = chapter.chapterId
                    yield(SheetViewModel(chapter.chapterName))
                }

                // An empty chapter produces a row only on the active recall tab and only for
                // chapter ids 1 and 2; any other empty chapter adds nothing.
                if (chapter.data.isEmpty()) {
                    val activeTab = viewModel.findFirstActiveItem()
                    if (activeTab?.id == "active_recall") {
                        when (chapter.chapterId) {
                            1 -> yield(TestExamEmptyState("No recent active recall"))
                            2 -> yield(TestExamEmptyState("No upcoming recall"))
                        }
                    }

                } else {
                    val items = chapter.data.map { item ->
                        TestExamQuizItemModel(
                            title = item.title,
                            slug = item.slug,
                            image = mapTabIcon(item, viewModel),
                            done = item.isDone,
                            type = item.type,
                            badges = item.badges.map {
                                TestExamQuizItemModel.Badge(
                                    color = it.color,
                                    text = it.text,
                                    textColor = it.textColor
                                )
                            },
                            date = item.date,
                            displayType = if (viewModel.findFirstActiveItem()?.id == "active_recall") {
                                TestExamQuizItemModel.DisplayType.LARGE
                            } else {
                                TestExamQuizItemModel.DisplayType.NORMAL
                            }
                        )
                    }
                    yieldAll(items)
                }
            }
        }.asIterable().toList()
    }

    /**
     * Flashcards get no icon. Active recall items use their own icon URL when present. Otherwise
     * they, like every other type, fall back to a drawable quiz icon, which is the alternate one
     * when subject 2 is selected.
     */
    private fun mapTabIcon(data: Chapter.ExamItem, viewModel: ExamSubjectViewModel): ImageSource? {
        return when (data.type) {
            Chapter.ItemType.FLASHCARD -> null
            Chapter.ItemType.ACTIVE_RECALL -> {
                data.iconUrl?.let {
                    ImageSource.UrlImage(it)
                } ?: if (viewModel.selectedSubjectId == 2) {
                    ImageSource.DrawableImage(ViewIds.quizIconAlt)
                } else {
                    ImageSource.DrawableImage(ViewIds.quizIcon)
                }
            }

            else -> {
                if (viewModel.selectedSubjectId == 2) {
                    ImageSource.DrawableImage(ViewIds.quizIconAlt)
                } else {
                    ImageSource.DrawableImage(ViewIds.quizIcon)
                }
            }
        }
    }

    suspend operator fun invoke(
        viewModel: ExamSubjectViewModel,
        param: TestExamArgs,
        onResponseError: (Throwable) -> Unit
    ) {
        viewModel.loading.value = true

        // The selected tab's id comes first, then the slug of the args' onlyShowType, then an
        // empty slug.
        val slug = viewModel.findFirstActiveItem()?.id ?: param.onlyShowType?.toSlug() ?: ""
        // A null result from safeWithContext becomes an empty list, so the steps below still run
        // after a failure.
        val items = safeWithContext(Dispatchers.IO, onResponseError) {
            // Slugs missing from viewModel.categories are requested as QUIZ.
            val type = viewModel.categories[slug] ?: TestCategory.Type.QUIZ
            with(viewModel) {
                buildItems(data = testRepository.getList(slug, selectedSubjectId, page, type), this)
            }
        } ?: emptyList()

        (viewModel.options.value as MutableList<TestExamItemModel>).addAll(items)
        // The page is advanced even when the load returned nothing.
        viewModel.page += 1
        viewModel.loading.value = false
        // An empty page ends paging, and so does a failed load, since it also yields an empty
        // list.
        viewModel.hasMorePages = !items.isNullOrEmpty()
        // The list was mutated in place rather than reassigned, hence the explicit refresh.
        viewModel.options.refresh()
    }
}
