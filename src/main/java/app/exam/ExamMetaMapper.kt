/*
 * Converts exam metadata between model shapes. ExamMeta is stored as a Gson JSON string inside a
 * SubjectItem and read back into an ExamSubjectModel, while its categories and chapters become
 * TestCategory and Chapter objects whose titles are picked by LocalizedStrings.localize.
 * toMetaRoomEntity and toSubjectModel are the two halves of that round trip.
 */
package app.exam

import javax.inject.Inject

import android.util.Log
import app.subjects.SubjectItem
import app.util2.LocalizedStrings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirevel.app.model.SyllabusSubject
import com.prirevel.app.model.exam.ExamMeta
import com.prirevel.app.model.examtest.ExamSubjectModel
import com.prirevel.app.model.test.TestCategory
import com.prirevel.app.ui.fragment.test_exam.Chapter

class ExamMetaMapper @Inject constructor() {

    /**
     * Supplies the ExamMeta? type to Gson's fromJson in toSubjectModel.
     */
    class ExamMetaTypeToken: TypeToken<ExamMeta?>()

    fun toMetaRoomEntity(yearId: Int, subjectId: Int, examMeta: ExamMeta): SubjectItem {
        return SubjectItem(yearId, subjectId, Gson().toJson(examMeta))
    }

    fun toSubjectModel(examMetaRoomEntity: SubjectItem): ExamSubjectModel? {
        val gson = Gson()
        val json = examMetaRoomEntity.data
        // malformed json is logged and treated as missing
        val result: ExamMeta? = if (json != null) {
            try {
                gson.fromJson<ExamMeta>(json, ExamMetaTypeToken().type)
            } catch (e: Throwable) {
                Log.e("Gson", json, e)
                null
            }
        } else {
            null
        }
        // Returns null both when data is null and when parsing failed, so callers must handle a
        // missing model.
        result ?: return null

        // Only the subject colours, the summary and the subject identity are copied; other
        // ExamMeta fields are dropped here.
        return ExamSubjectModel(
            color = result.subjectColor,
            color2 = result.subjectColor2,
            examSummary = result.examSummary,
            syllabusSubject = SyllabusSubject(
                id = result.subjectId,
                subjectName = result.subjectName,
                subjectNameL2 = result.subjectNameL2,
                subjectIcon = result.subjectIcon
            )
        )
    }

    fun toTestCategory(data: ExamMeta.Category): TestCategory {
        return TestCategory(
            title = LocalizedStrings.localize(data.title, data.titleL2) ?: "",
            slug = data.slug,
            type = data.type
        )
    }

    fun toTestChapter(data: ExamMeta.Category.Chapter, type: TestCategory.Type?): Chapter {
        // A null type, or any type other than the three listed, falls back to QUIZ; for example,
        // toTestChapter(chapter, null) gives every ExamItem the type QUIZ.
        val itemType = when (type) {
            TestCategory.Type.QUIZ -> Chapter.ItemType.QUIZ
            TestCategory.Type.FLASHCARD -> Chapter.ItemType.FLASHCARD
            TestCategory.Type.ACTIVE_RECALL -> Chapter.ItemType.ACTIVE_RECALL
            else -> Chapter.ItemType.QUIZ
        }

        return Chapter(
            chapterId = data.chapterId,
            chapterName = LocalizedStrings.localize(data.chapterName ?: "", data.chapterNameL2),
            data = data.data.map { tests ->
                Chapter.ExamItem(
                    title = LocalizedStrings.localize(tests.title, tests.titleL2) ?: "",
                    slug = tests.slug,
                    type = itemType
                )
            }
        )
    }
}
