package app.examsubject

import android.os.Parcelable
import com.prirevel.app.ui.fragment.test_exam.TestExamArgs
import kotlinx.parcelize.Parcelize

/**
 * The exam subject picker's intent param: whether picking a subject saves it and goes on to the
 * test (ExamSubjectActivity then opens TestExamActivity with testExamParam).
 */
@Parcelize
class ExamSubjectParam(
    val isShouldSaveAndNavigate: Boolean = false,
    val testExamParam: TestExamArgs = TestExamArgs(),
) : Parcelable
