/*
 * Stores and reads exam metadata for each year and subject as JSON text in a local DAO, parsing it
 * with Gson into ExamMeta and turning its parts into UI models through ExamMetaMapper. The year
 * comes from the caller or from the user's app settings. If settings have no year, getCategories
 * and getList look up year -1, while getExamSubject returns null. A missing row or JSON that fails
 * to parse gives an empty list, not an error.
 */
package app.exam

import javax.inject.Inject

import android.util.Log
import app.subjects.SubjectItemDao
import app.user.UserRepository
import com.google.gson.Gson
import com.prirevel.app.model.exam.ExamMeta
import com.prirevel.app.model.examtest.ExamSubjectModel
import com.prirevel.app.model.test.TestCategory
import com.prirevel.app.ui.fragment.test_exam.Chapter

class ExamRoomRepository @Inject constructor(
    private val examMetaDao: SubjectItemDao,
    private val userRepository: UserRepository,
    private val examBridge: ExamMetaMapper
) {

    suspend fun getCategories(subjectId: Int): List<TestCategory> {
        val examMeta = examMetaDao.getItem(userRepository.getAppSettings().yearId ?: -1, subjectId)?.data ?: return emptyList()
        val examMetaModel = examMeta.toClass<ExamMeta>() ?: return emptyList()
        return examMetaModel.categories.map { examBridge.toTestCategory(it) }
    }

    suspend fun getExamSlugs(yearId: Int, subjectId: Int): List<String> {
        // Slugs are flattened in nested order, category then item then data entry; a missing row
        // or one that fails to parse gives an empty list.
        val examMeta = examMetaDao.getItem(yearId, subjectId)?.data.toClass<ExamMeta>()
        val allSlugs = arrayListOf<String>()
        examMeta?.categories?.forEach {
            it.items.forEach {
                it.data.forEach {
                    allSlugs.add(it.slug)
                }
            }
        }
        return allSlugs
    }

    suspend fun getExamSubject(): List<ExamSubjectModel>? {
        val yearId = userRepository.getAppSettings().yearId ?: return null
        return examMetaDao.getItemsForYear(yearId).mapNotNull { examBridge.toSubjectModel(it) }
    }

    /**
     * Only page 1 returns chapters, so every chapter of the category arrives in that one page; any
     * other page, or an unknown slug, gives an empty list.
     */
    suspend fun getList(slug: String, subjectId: Int, page: Int): List<Chapter> = when(page) {
        1  -> {
            examMetaDao.getItem(userRepository.getAppSettings().yearId ?: -1, subjectId)?.data.toClass<ExamMeta>()?.categories?.find { it.slug == slug }?.let { category ->
                category.items?.map {
                    // the chapter type comes from its category
                    val type = category.type
                    // Compares the category's type text with each enum's toString ignoring case;
                    // with no match, realType is null and the mapper receives null.
                    val realType = TestCategory.Type.values().find { ty -> ty.toString().equals(type, true) }
                    examBridge.toTestChapter(it, realType)
                }
            } ?: emptyList()
        }
        else -> {
            emptyList()
        }
    }

    suspend fun deleteExamMeta(yearId: Int, subjectId: Int) {
        examMetaDao.deleteItems(yearId, subjectId)
    }

    suspend fun isAvailableOffline(yearId: Int, subjectId: Int): Boolean {
        // True as soon as a row exists, even if its data would not parse.
        return examMetaDao.getItem(yearId, subjectId) != null
    }

    suspend fun saveExamMeta(yearId: Int, subjectId: Int, examMeta: ExamMeta) {
        examMetaDao.insertItem(examBridge.toMetaRoomEntity(yearId, subjectId, examMeta))
    }
}

/**
 * Parses this JSON with Gson. Null input or JSON that does not parse gives null.
 */
private inline fun <reified T> String?.toClass(): T? {
    val json = this ?: return null
    return try {
        Gson().fromJson(json, T::class.java)
    } catch (e: Exception) {
        Log.e("ExamRoomRepository", "Parsing failed", e)
        null
    }
}
