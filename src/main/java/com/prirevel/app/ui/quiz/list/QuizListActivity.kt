/*
 * Shows a vertical list of quiz items that the presenter publishes through the view model's
 * quizItems value. initViews inflates the binding, attaches the view model, sets the toolbar
 * title, builds the adapter and then asks the presenter to load. Because adapter is lateinit,
 * setupList must run before any quizItems value reaches submitList. Tapping an item goes through
 * the delegate's callback to openQuiz, which hands the model to the presenter.
 */
package com.prirevel.app.ui.quiz.list

import adapter.delegate.ListDelegationAdapter
import app.quiz.adapter2.QuizListAdapter
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.model.QuizModel
import app.databinding2.ListItemsBinding
import app.resources2.StringIds
import app.model.list.QuizListArgs
import app.model.list.QuizListPresenter
import app.model.list.QuizListViewModel
import app.res2.LayoutIds
import app.util2.getCoreActivityParam
import app.util2.putIntentParam

class QuizListActivity : CoreActivity<QuizListPresenter, QuizListViewModel>() {

    lateinit var binding: ListItemsBinding
    /**
     * Read lazily from the intent on first use, which createPresenter triggers. The `!!` makes the
     * activity throw if it was started without a QuizListArgs extra, so start it through
     * createIntent.
     */
    val launchParams: QuizListArgs by lazy { getCoreActivityParam<QuizListArgs>()!! }
    lateinit var adapter: ListDelegationAdapter<Any>

    override fun createPresenter() = QuizListPresenter(this, launchParams)

    override fun initViews() {
        binding = inflateBinding(LayoutIds.activity_quiz_list)
        binding.setList(viewModel)
        applyTitle()
        setupList()
        presenter.loadData()
    }

    private fun setupList() {
        adapter = ListDelegationAdapter()
        // The only delegate gets the fragment manager, the user preferences and openQuiz as its
        // item click callback.
        adapter.addDelegate(
            QuizListAdapter(supportFragmentManager, presenter.userSharedPreference, ::openQuiz)
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun openQuiz(model: QuizModel) {
        presenter.openQuiz(this, supportFragmentManager, model)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeValue(viewModel.quizItems, ::bindListData)
    }

    private fun applyTitle() {
        // A null title in the args falls back to the generic quiz string.
        val title = launchParams.title ?: getString(StringIds.quiz)
        setToolbarTitle(title)
    }

    private fun bindListData(items: List<Any>) = submitList(items)

    /**
     * Each emission replaces the adapter's whole item list.
     */
    private fun submitList(items: List<Any>) = adapter.setItems(items)

    companion object Companion {
        // Stores the args as an intent extra, which the receiving side reads back with
        // getCoreActivityParam.
        fun createIntent(context: Context, param: QuizListArgs): Intent {
            val intent = Intent(context, QuizListActivity::class.java)
            intent.putIntentParam(param)
            return intent
        }
    }
}
