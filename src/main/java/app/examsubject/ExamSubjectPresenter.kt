/*
 * Fetches the exam subjects for the test type carried by the screen's param and turns each one
 * into a picker row. inject must run before onCreate, because loadSubjects reads the lateinit
 * examRepository. The request runs on the main dispatcher, with the view's loading state switched
 * on and off around it. A success shows the mapped rows; an error reaches the view only when its
 * code is 403.
 */
package app.examsubject

import app.exam.ExamRepository
import app.network4.NetworkClientFactory
import app.response.Result
import app.util2.LocalizedStrings
import com.prirevel.app.model.examtest.ExamSubjectModel
import com.prirevel.app.ui.exam_subject.item.ExamSubjectItemModel
import com.prirevel.app.ui.fragment.test_exam.toSlug
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import presenter.BasePresenter

/**
 * Loads the exam subjects of the requested test type and hands them to the picker screen.
 */
class ExamSubjectPresenter(view: ExamSubjectView, private val param: ExamSubjectParam) :
    BasePresenter<ExamSubjectView>(view) {

    @Inject
    lateinit var examRepository: ExamRepository

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later loads.
     */
    override val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun inject() {
        NetworkClientFactory.instance.createClient().injectExamSubjectPresenter(this)
    }

    override fun onCreate() {
        loadSubjects()
    }

    private fun loadSubjects() {
        coroutineScope.launch {
            view.setLoading(true)
            // No test type asks the server for the subjects of every type.
            val type = param.testExamParam.onlyShowType?.toSlug() ?: ""
            val result = providerRequest { examRepository.getExamSubject(type) }
            view.setLoading(false)
            // Errors other than 403 are dropped: the loader is already hidden and the list stays
            // as it was.
            when (result) {
                is Result.Success -> view.showItems(result.data.map(::toItem))
                is Result.Error -> if (result.code == 403) view.onSessionExpired()
            }
        }
    }

    private fun toItem(model: ExamSubjectModel): ExamSubjectItemModel {
        val subject = model.syllabusSubject
        // The name falls back to empty when localize yields null. imageUrl likewise falls back to
        // empty when the subject has no icon.
        return ExamSubjectItemModel(
            id = subject.id,
            name = LocalizedStrings.localize(subject.subjectName, subject.subjectNameL2, subject.subjectNameL3) ?: "",
            description = model.examSummary,
            imageUrl = subject.subjectIcon ?: "",
            color = model.color,
            color2 = model.color2
        )
    }
}
