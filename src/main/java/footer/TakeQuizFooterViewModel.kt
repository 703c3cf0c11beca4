/*
 * Holds the footer's observable state. The presenter writes the plain values, and derived values
 * combine them into flags for answering, submitting, navigating and showing a related resource.
 */
package footer

import com.prirevel.app.core.architecture.BaseViewModel
import com.prirevel.app.model.quiz.resource.RelatedResourceModel
import app.quiz.model2.QuizQuestion
import app.util2.DerivedLiveData
import app.util2.RefreshableLiveData

class TakeQuizFooterViewModel() : BaseViewModel() {

    /**
     * A plain field, not an observable source, that is read only inside the derived lambdas.
     */
    var hostReady: Boolean = false

    val answerCorrect: RefreshableLiveData<Boolean> = RefreshableLiveData(false)
    val questionText: RefreshableLiveData<String> = RefreshableLiveData("")
    val difficulty: RefreshableLiveData<QuizQuestion.Difficulty?> = RefreshableLiveData(null)
    val relatedResource: RefreshableLiveData<RelatedResourceModel?> = RefreshableLiveData(null)
    val statusText: RefreshableLiveData<String> = RefreshableLiveData("")
    /**
     * Initial value only, which the presenter overwrites with empty text when there is no count.
     */
    val discussionCount: RefreshableLiveData<String> = RefreshableLiveData("0")
    val submitEnabled: RefreshableLiveData<Boolean> = RefreshableLiveData(true)

    /**
     * Declared before submittable and navigable, because property initializers run in order and
     * both pass it as a source.
     */
    private val answerable: DerivedLiveData<Boolean> = DerivedLiveData(answerCorrect) {
        // True only when the host is ready and the answer flag is set. hostReady is not among the
        // listed sources.
        isAnswerable(this)
    }
    val submittable: DerivedLiveData<Boolean> = DerivedLiveData(answerable, questionText) {
        hasTypedText(this)
    }
    val hasNext = RefreshableLiveData(true)

    private val navigable: DerivedLiveData<Boolean> = DerivedLiveData(answerable, hasNext) {
        canNavigate(this)
    }
    /**
     * True when the resource has a note or a video. A null resource gives false.
     */
    val hasResource: DerivedLiveData<Boolean> = DerivedLiveData(relatedResource) {
        hasRelatedResource(this)
    }

    companion object {

        @Suppress("NOTHING_TO_INLINE")
        private inline fun hasRelatedResource(vm: TakeQuizFooterViewModel): Boolean =
            vm.relatedResource.value?.note != null || vm.relatedResource.value?.video != null

        @Suppress("NOTHING_TO_INLINE")
        private inline fun isAnswerable(vm: TakeQuizFooterViewModel): Boolean =
            vm.hostReady && vm.answerCorrect.value

        @Suppress("NOTHING_TO_INLINE")
        private inline fun canNavigate(vm: TakeQuizFooterViewModel): Boolean =
            vm.answerable.value && vm.hasNext.value

        @Suppress("NOTHING_TO_INLINE")
        private inline fun hasTypedText(vm: TakeQuizFooterViewModel): Boolean =
            vm.answerable.value && vm.questionText.value.isNotEmpty()
    }
}
