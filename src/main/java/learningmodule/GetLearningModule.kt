/*
 * Fetches one page of learning modules for a class on the IO dispatcher and maps each one to a
 * list item. The item's subtitle shows the module's start and end dates.
 */
package learningmodule

import javax.inject.Inject

import app.onlineclass.service.OnlineClassRepository
import learningmoduleitem.LearningModuleItem
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLearningModule @Inject constructor(
    private val repository: OnlineClassRepository
) {
    suspend fun fetchLearningModules(
        classId: String,
        page: Int,
        query: String
    ): List<LearningModuleItem> {
        return withContext(Dispatchers.IO) {
            repository.getLearningModule(
                classId,
                page,
                query
            )
        }.map {
            // A new formatter is made for each item. It uses the device's default locale and a
            // day-month-year pattern.
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

            val startDate = it.startDate
            val endDate = it.endDate

            // Different start and end dates give two formatted dates joined by " to ". Equal dates
            // fall through to the end-date branch and show once. With no dates, the subtitle is a
            // single space.
            val selectedDates = if (startDate != null && endDate != null && startDate != endDate) {
                dateFormat.format(startDate) + " to " + dateFormat.format(endDate)
            } else if (endDate != null) {
                dateFormat.format(endDate)
            } else if (startDate != null) {
                dateFormat.format(startDate)
            } else {
                " "
            }

            LearningModuleItem(
                courseId = it.id,
                title = it.name,
                subtitle = selectedDates,
                isSelected = it.completed,
            )
        }
    }
}
