/*
 * Serves exam data to callers by combining the Retrofit ExamApiService, the local store in
 * ExamRoomRepository and SharedPreferences. Network calls go through CoreRepository's safeApiCall,
 * which turns them into Result values. getExamSubject falls back to locally stored subjects only
 * on a gateway timeout. The chosen exam subject is kept as JSON under one preference key.
 */
package app.exam

import javax.inject.Inject

import android.content.SharedPreferences
import app.network5.CoreRepository
import app.response.Result
import app.response.SimpleMessage
import com.google.gson.Gson
import com.prirevel.app.model.exam.ExamFinishRequest
import com.prirevel.app.model.exam.ExamFinishResponse
import com.prirevel.app.model.exam.ExamMeta
import com.prirevel.app.model.examtest.ExamSubjectModel
import com.prirevel.app.ui.exam_subject.item.ExamSubjectItemModel

class ExamRepository @Inject constructor(
        private val examApiService: ExamApiService,
        private val sharedPreferences: SharedPreferences,
        private val examRoomRepository: ExamRoomRepository
) : CoreRepository() {

    companion object {
        private const val EXAM_SUBJECT_PREF_KEY = "EXAM_SUBJECT_PREF_KEY"
    }

    suspend fun getExamSubject(type: String): Result<List<ExamSubjectModel>, SimpleMessage> {
        var response = safeApiCall { examApiService.getExamSubjects(type) }

        // Other failures are returned unchanged; if the local store also has nothing, the timeout
        // result itself is returned.
        if(response.isGatewayTimeout()) {

            val offlineResult = examRoomRepository.getExamSubject()
            if(offlineResult != null) {
                response = Result.Success(offlineResult)
            }
        }

        return response
    }

    fun saveSubjectPreference(subject: ExamSubjectItemModel) {
        // apply() writes asynchronously and replaces any subject saved earlier under the same key.
        sharedPreferences.edit().putString(
                EXAM_SUBJECT_PREF_KEY,
                Gson().toJson(subject)).apply()
    }

    fun getSavedSubject(): ExamSubjectItemModel? {
        // When nothing has been saved, getString gives null and Gson returns null for it, so
        // callers get null rather than an exception.
        return Gson().fromJson(
                sharedPreferences.getString(EXAM_SUBJECT_PREF_KEY, null),
                ExamSubjectItemModel::class.java)
    }

    // this will check if the subject exist on local db or not
    suspend fun isSubjectCached(yearId: Int, subjectId: Int): Boolean {
        return examRoomRepository.isAvailableOffline(yearId, subjectId)
    }

    suspend fun saveSubjects(yearId: Int, subjectId: Int) {
        examRoomRepository.deleteExamMeta(yearId, subjectId)
    }

    suspend fun getSubjectNames(yearId: Int, subjectId: Int): List<String>? {
        return examRoomRepository.getExamSlugs(yearId, subjectId)
    }

    suspend fun saveExamMeta(examMeta: ExamMeta) {
        // Stored under the meta's own yearId and subjectId, the same pair that isSubjectCached and
        // getSubjectNames look up.
        examRoomRepository.saveExamMeta(examMeta.yearId, examMeta.subjectId, examMeta)
    }

    suspend fun postFinish(slug: String, request: ExamFinishRequest): Result<ExamFinishResponse, SimpleMessage> {
        return safeApiCall { examApiService.finishExam(slug, request) }
    }
}
