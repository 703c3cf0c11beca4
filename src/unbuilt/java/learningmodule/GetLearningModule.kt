package learningmodule

import app.onlineclass.service.OnlineClassRepository
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLearningModule(
    private val repository: OnlineClassRepository
) {
    suspend operator fun invoke(
        authToken: String,
        classId: Int,
        sectionId: String
    ): List<LearningModuleItem> {
        // Only the fetch runs on the IO dispatcher; the mapping below runs on the caller's
        // dispatcher.
        return withContext(Dispatchers.IO) {
            repository.getLearningModule(
                authToken = authToken,
                classId = classId,
                sectionId = sectionId
            )
        }.map {
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

            val startDate = it.startDate
            val endDate = it.endDate

            // Different start and end dates show as a range; equal dates show once, via the
            // endDate branch.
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
                id = it.id,
                name = it.name,
                selectedDates = selectedDates,
                passed = it.isCompleted,
            )
        }
    }
}
