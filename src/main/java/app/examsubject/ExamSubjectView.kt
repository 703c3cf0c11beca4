package app.examsubject

import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.ui.exam_subject.item.ExamSubjectItemModel

/**
 * What ExamSubjectPresenter asks of the exam subject picker screen.
 */
interface ExamSubjectView : CoreView {
    fun showItems(result: List<ExamSubjectItemModel>)

    /** The server answered 403: the session no longer grants access to the subjects. */
    fun onSessionExpired()
}
