/*
 * Turns a test-list chapter from the API into the UI Chapter model. The category type is mapped
 * onto one item type, and each list item becomes an ExamItem with its badges. toChapterModel is
 * the entry point and calls buildBadges once per item. The class keeps no state.
 */
package app.service.test

import javax.inject.Inject

import android.graphics.Color
import app.misc.color
import com.prirevel.app.model.test.TestCategory
import com.prirevel.app.model.test.TestListChapter
import com.prirevel.app.model.test.TestListItem
import com.prirevel.app.ui.fragment.test_exam.Chapter
import com.prirevel.app.ui.fragment.test_exam.Chapter.ExamItem
import com.prirevel.app.ui.fragment.test_exam.Chapter.ItemType

class TestChapterMapper @Inject constructor() {

    /**
     * Returns an empty list when the item's badge list is null, because orEmpty replaces null with
     * an empty list.
     */
    private fun buildBadges(item: TestListItem): List<Chapter.Badge> {
        // Unparseable badge colors fall back to grey background and white text
        val fallbackBackgroundColor = Color.parseColor("#BFC5CC")
        return item.badge.orEmpty().map {
            // Each color falls back on its own, so a badge can keep its parsed background and
            // still get white text.
            Chapter.Badge(
                color = it.color.color() ?: fallbackBackgroundColor,
                text = it.text,
                textColor = it.textColor.color() ?: Color.WHITE
            )
        }
    }

    fun toChapterModel(data: TestListChapter, type: TestCategory.Type): Chapter {
        // This when has no else branch, so adding a constant to TestCategory.Type stops this from
        // compiling until the new constant is mapped here.
        val itemType = when (type) {
            TestCategory.Type.FLASHCARD -> ItemType.FLASHCARD
            TestCategory.Type.QUIZ -> ItemType.QUIZ
            TestCategory.Type.ACTIVE_RECALL -> ItemType.ACTIVE_RECALL
        }

        return Chapter(
            chapterId = data.chapterId,
            chapterName = data.chapterName,
            data = data.items.map {
                // Every item in the chapter gets the same itemType, which comes from the category
                // and not from the item. Items keep their API order.
                ExamItem(
                    title = it.title,
                    slug = it.slug,
                    type = itemType,
                    isDone = it.hasAnswered,
                    badges = buildBadges(it),
                    iconUrl = it.subjectICon,
                    date = it.date
                )
            }
        )
    }
}
