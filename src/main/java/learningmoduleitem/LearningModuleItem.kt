package learningmoduleitem

/**
 * One row of the learning module list: the course id and title, the date range shown under it
 * (null shows "-") and whether the module is completed (drawn in the selected colours).
 */
data class LearningModuleItem(
    val courseId: Int,
    val title: String,
    val subtitle: String?,
    val isSelected: Boolean,
)
