/*
 * Loads one learning module's content from the repository and reshapes it into a screen-ready
 * result: a formatted date subtitle for the module, a list of chapters each carrying their content
 * items, and progress figures. Missing response fields are replaced with defaults (-1 ids, empty
 * titles, a blank subtitle, zero counts), so the title, subtitle and totals in the result are
 * never null.
 */
package learningmodule.usecase

import javax.inject.Inject

import app.chapter.Chapter
import app.online_class.model.LearnModuleDetailResponse
import app.onlineclass.service.OnlineClassRepository
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLearningModuleUseCase @Inject constructor(private val onlineClassRepository: OnlineClassRepository) {
    suspend operator fun invoke(moduleId: String, position: Int): LearningModuleResult {
        // Only the repository call runs on Dispatchers.IO; the mapping below runs back on the
        // caller's dispatcher.
        val course = withContext(Dispatchers.IO) { onlineClassRepository.getLearningModuleContent(moduleId, position) }
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val date = course.module?.run {
            when {
                // A range is shown only when both dates exist and differ, e.g. start S and end E
                // give "S to E"; equal dates fall through to the single endDate case.
                startDate != null && endDate != null && startDate != endDate -> "${dateFormat.format(startDate)} to ${dateFormat.format(endDate)}"
                endDate != null -> dateFormat.format(endDate)
                startDate != null -> dateFormat.format(startDate)
                else -> null
            }
        }


        // A null subModule list becomes an empty chapter list, and each chapter's contents map to
        // Submodules, where a null completed flag counts as not completed.
        val chapter = course.subModule?.map { chapter ->
            val date = when {
                // Unlike the module, a chapter gets a subtitle only for differing start and end
                // dates; a single date or identical dates give null.
                chapter.startDate != null && chapter.endDate != null && chapter.startDate != chapter.endDate -> "${dateFormat.format(chapter.startDate)} to ${dateFormat.format(chapter.endDate)}"
                else -> null
            }
            Chapter(
                id = chapter.id ?: -1,
                chapterTitle = chapter.name ?: kotlin.run { "" },
                subtitle = date,
                isCompleted = chapter.completed == true,
                description = chapter.description,
                submodules = chapter.contents?.map { submodule ->
                    Chapter.Submodule(
                        id = submodule.id ?: -1,
                        icon = submodule.icon,
                        title = submodule.title,
                        url = submodule.url,
                        download = submodule.download,
                        type = submodule.type,
                        code = submodule.code,
                        fileType = submodule.fileType,
                        completed = submodule.completed == true
                    )

                } ?: emptyList()
            )
        } ?: emptyList()

        val moduleTitle = course.module?.name ?: kotlin.run { "" }
        // The fallback is a single space, not an empty string, used when the module is absent or
        // has no dates.
        val subtitle = date ?: kotlin.run { " " }

        return LearningModuleResult(
            learningModule = chapter,
            title = moduleTitle,
            subTitle = subtitle,
            totalContent = course.module?.totalContent ?: kotlin.run { 0 },
            completedContent = course.module?.totalCompletedContent ?: kotlin.run { 0 },
            percentage = course.module?.percentage ?: kotlin.run { 0f }
        )
    }

    class LearningModuleResult(
        val learningModule: List<Chapter>,
        val title: String,
        val subTitle: String,
        val totalContent: Int,
        val completedContent: Int,
        val percentage: Float,
    )
}
