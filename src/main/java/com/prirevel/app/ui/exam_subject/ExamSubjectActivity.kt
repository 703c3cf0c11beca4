/*
 * Shows a list of exam subjects and returns the one the user picks to the caller. The presenter is
 * built from the intent's ExamSubjectParam and pushes items through showItems into a delegation
 * adapter, whose single delegate sends taps to onItemSelected. A pick comes back as a Parcelable
 * extra under EXAM_SUBJECT with RESULT_OK. Toolbar back and system back both return
 * RESULT_CANCELED, and an expired session returns RESULT_OK carrying an error extra instead.
 */
package com.prirevel.app.ui.exam_subject

import adapter.delegate.ListDelegationAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirevel.app.core.architecture.base.BaseActivity
import com.prirevel.app.ui.exam_subject.item.ExamSubjectItemModel
import com.prirevel.app.ui.fragment.test_exam.TestExamActivity
import app.databinding2.ContentListBinding
import app.examsubject.ExamSubjectParam
import app.examsubject.ExamSubjectPresenter
import app.examsubject.ExamSubjectView
import examsubject.ExamSubjectAdapter
import app.res2.LayoutIds
import app.resources2.StringIds
import app.util2.activityParamProvider
import app.util2.putIntentParam

class ExamSubjectActivity : BaseActivity<ExamSubjectPresenter>() , ExamSubjectView {

    companion object {

        fun newIntent(context: Context, param: ExamSubjectParam): Intent =
            Intent(context, ExamSubjectActivity::class.java)
                .apply { putIntentParam(param) }

        /**
         * When isShouldSaveAndNavigate is set, the subject is saved through the presenter's
         * repository and TestExamActivity is started first. In every case the item is then put in
         * the result and this screen finishes.
         */
        private fun onItemSelected(activity: ExamSubjectActivity , item : ExamSubjectItemModel) {
            if (activity.param.isShouldSaveAndNavigate)  {
                activity.presenter.examRepository.saveSubjectPreference(item)
                val intent = TestExamActivity.createIntent(activity , activity.param.testExamParam)
                activity.startActivity(intent)
            }
            val bundle = Intent().putExtra(
                "EXAM_SUBJECT" ,  item
            )
            activity.setResult(Activity.RESULT_OK, bundle)
            activity.finish()
        }

        private fun onBackClicked(activity: ExamSubjectActivity , v : View) {
            activity.onBackPressed()
        }
    }


    lateinit var binding : ContentListBinding

    val param  by activityParamProvider<ExamSubjectParam>()

    private var adapter = ListDelegationAdapter<ExamSubjectItemModel>()

    override fun showItems(result: List<ExamSubjectItemModel>) {
        adapter.setItems(result)
    }

    override fun createPresenter() = ExamSubjectPresenter(this , param)

    /**
     * This still uses RESULT_OK, so a caller receives EXAM_SUBJECT_ERROR set to 403 and no
     * EXAM_SUBJECT extra.
     */
    override fun onSessionExpired() {
        setResult(Activity.RESULT_OK , Intent().putExtra("EXAM_SUBJECT_ERROR" , 403))
        finish()
    }

    /**
     * Replaces the default back handling so the result is always RESULT_CANCELED with no data; the
     * toolbar button is routed here too.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and must be assigned here, before the setup calls below read it.
        binding = inflateBinding(LayoutIds.exam_subject_activity) as ContentListBinding
        setupToolbar()
        // The click delegate is added before the adapter is attached to the RecyclerView, so it
        // exists when items are first bound.
        setupItemClick()
        setupRecyclerView()
    }

    private fun setupItemClick() {
        adapter.addDelegate(ExamSubjectAdapter { onItemSelected(this, it) })
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun setupToolbar() {
        binding.toolbar.title.text = getString(StringIds.exam_subject_title)
        binding.toolbar.backButton.setOnClickListener { onBackClicked(this, it) }
    }
}
