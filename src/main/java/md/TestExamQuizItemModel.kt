/*
 * Immutable quiz entry for the test-exam list, implementing TestExamItemModel, with optional image
 * and date, a completion flag, badges and a display variant.
 */
package md

import com.prirevel.app.ui.fragment.test_exam.Chapter
import platform.model.ImageSource

data class TestExamQuizItemModel(
    val title: String,
    val slug: String,
    val image: ImageSource?,
    val done: Boolean,
    val type: Chapter.ItemType,
    val badges: List<Badge>,
    val date: String?,
    val displayType: DisplayType,
) : TestExamItemModel {

    /**
     * Colors are plain Int values, with separate background and text colors.
     */
    data class Badge(
        val color: Int,
        val text: String,
        val textColor: Int,
    )

    enum class DisplayType {
        NORMAL, LARGE
    }
}
