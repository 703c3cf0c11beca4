/*
 * Resolves a quiz from either launch args or a link URI, then waits for the presenter to publish
 * the loaded model through quizLiveData. initViews picks the source and calls
 * presenter.initialize. The observed model goes to startQuiz, and TakeQuizActivity.openQuiz then
 * runs either the launcher lambda (launchQuiz) or onCanceled, which closes this screen. The
 * presenter can also close it by sending the FINISH_ACTIVITY event. onResume finishes the activity
 * whenever a model has already been loaded.
 */
package com.prirevel.app.ui.quiz.loader

import android.content.Context
import android.content.Intent
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.model.QuizModel
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.take.quiz.QuizParams
import com.prirevel.app.ui.take.quiz.TakeQuizActivity
import app.databinding2.PageStateBinding
import app.resources2.PdsSnackBar
import app.main.TabParcel
import app.quiz.loader.QuizLoaderArgs
import app.quiz.loader.QuizLoaderPresenter
import app.quiz.loader.QuizLoaderViewModel
import app.res2.LayoutIds
import app.util2.coreActivityParamProvider
import app.util2.putIntentParam

class QuizLoaderActivity : CoreActivity<QuizLoaderPresenter, QuizLoaderViewModel>() {

    /**
     * This is null when the activity was opened from a link rather than through createIntent.
     */
    val launchParams: QuizLoaderArgs? by coreActivityParamProvider()
    lateinit var binding: PageStateBinding

    override fun createPresenter() = QuizLoaderPresenter(this)

    override fun initViews() {
        binding = inflateBinding(LayoutIds.activity_quiz_loader)
        binding.setState(viewModel)
        val params = launchParams
        if (params == null) loadFromIntent()
        else presenter.initialize(params.slug, params.action, params.quizType)
    }

    private fun loadFromIntent() {
        // Only the last path segment is used as the slug, with action and quiz type left null.
        // With no URI or no segment, the presenter is never initialized.
        val slug = intent.data?.lastPathSegment ?: return
        presenter.initialize(slug, null, null)
    }

    override fun handleEvent(eventKey: String) {
        super.handleEvent(eventKey)
        when (eventKey) {
            "FINISH_ACTIVITY" -> finish()
            else -> Unit
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeValue(viewModel.quizLiveData, ::onModelLoaded)
    }

    private fun onModelLoaded(model: QuizModel?) {
        // Null values are ignored, so only a loaded model starts the quiz.
        if (model != null) startQuiz(model)
    }

    private fun startQuiz(item: QuizModel) = TakeQuizActivity.openQuiz(
        context = this,
        supportFragmentManager = supportFragmentManager,
        item = item,
        quizSharedPreference = presenter.quizSharedPreference,
        launcher = { launchQuiz(this, item) },
        onCanceled = { closeActivity(this) }
    )

    private fun launchQuiz(self: QuizLoaderActivity, model: QuizModel) {
        PdsSnackBar.create(self, "Opening quiz...", PdsSnackBar.Duration.LONG).show2()
        val quizPreferenceStore = self.presenter.quizSharedPreference
        // The action and quiz type come from the launch args and are both null for link launches.
        val actions = self.launchParams?.action
        val quizType = self.launchParams?.quizType
        val quiz = TakeQuizActivity.createQuizIntent(
            self,
            model,
            quizPreferenceStore,
            QuizParams.QuizTypeParams(quizType, action = actions)
        )
        val params = self.launchParams
        // `&&` binds tighter than `||`, so this reads as (args present and shouldBackToHomePage
        // false) or not task root. For example, a link launch that is the task root has null
        // params and isTaskRoot true, so it takes the else branch.
        if (params != null && !params.shouldBackToHomePage || !self.isTaskRoot) {
            // Replaces this loader with the quiz in the current task.
            self.startActivity(quiz)
            self.finish()
        } else {
            val tabs = arrayOf(
                MainActivity.createIntent(self, TabParcel()),
                quiz
            )
            // startActivities stacks MainActivity beneath the quiz, so pressing back from the quiz
            // lands on the main screen.
            self.startActivities(tabs)
        }
    }

    private fun closeActivity(self: QuizLoaderActivity) = self.finish()

    override fun onResume() {
        super.onResume()
        // Finishes when the screen resumes after a model was already delivered, rather than
        // showing the loader again.
        val model = viewModel.quizLiveData.value
        if (model != null) {
            finish()
        }
    }

    companion object Companion {
        /**
         * Stores the args as an intent extra, which launchParams reads back through
         * coreActivityParamProvider.
         */
        fun createIntent(context: Context, param: QuizLoaderArgs): Intent {
            val intent = Intent(context, QuizLoaderActivity::class.java)
            intent.putIntentParam(param)
            return intent
        }
    }
}
