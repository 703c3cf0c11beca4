/*
 * Declares Retrofit endpoints, both marked @Authenticated and suspending. One fetches exam
 * subjects filtered by a type query, and the other posts an exam's finish request to a path keyed
 * by its slug; each result is wrapped in SimpleResponse.
 */
package app.exam

import app.network.converter.Authenticated
import app.response.SimpleResponse
import com.prirevel.app.model.exam.ExamFinishRequest
import com.prirevel.app.model.exam.ExamFinishResponse
import com.prirevel.app.model.examtest.ExamSubjectModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ExamApiService {

    @Authenticated
    @GET("api/v3/topical-test-and-term-exam/subjects")
    suspend fun getExamSubjects(@Query("type") type: String): SimpleResponse<List<ExamSubjectModel>>

    @Authenticated
    @POST("api/v3/exams/finish/{slug}")
    suspend fun finishExam(
        @Path("slug") slug: String,
        @Body request: ExamFinishRequest
    ): SimpleResponse<ExamFinishResponse>
}
