/*
 * Shows the subjects that belong to one grade as a checkable list and sends the selected labels
 * and items to the presenter. The grade comes from the "GRADE" extra, falling back to the stored
 * `yearId` or 0. Subjects start checked when they appear in the user's stored subjects, unless the
 * `PreselectState` parameter turns preselection off. `onCreate` must run before `showSubjects`,
 * because `showSubjects` reads `user`, `gradeId` and `preselected`, which are set there. A
 * select-all checkbox and its title toggle every item, and `onSubjectsUpdated` opens the main
 * screen.
 */
package com.prirevel.app.ui.register_subject

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CheckableAdapter
import app.databinding2.CheckboxItemBinding
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.certificate.Subject
import app.certificate.UserModel
import app.res2.ResourceIds
import com.prirevel.app.core.architecture.base.BaseActivity
import com.prirevel.app.ui.main.MainActivity
import toolbar.ToolbarIcons
import subjects.PreselectState
import subjects.SubjectsPresenter
import subjects.SubjectsView

class RegisterSubjectsActivity : BaseActivity<SubjectsPresenter>(), SubjectsView, View.OnClickListener {

    /**
     * Null until `showSubjects` builds it; both click handling and `showSubjects` check for this.
     */
    private var adapter: CheckableAdapter? = null
    lateinit var binding: CheckboxItemBinding
    private val params: PreselectState? by activityParamProvider()
    private var preselected: List<Subject>? = ArrayList()
    private var gradeId: Int = 0
    lateinit var user: UserModel

    override fun createPresenter() = SubjectsPresenter(this)

    override fun onClick(v: View) {
        when (v.id) {
            // `performClick` toggles the checkbox, which fires its change listener and updates
            // every item.
            binding.title.id -> { // Select All
                binding.checkbox.performClick()
            }
            binding.button.id -> {
                // Nothing is sent when the list has not loaded or nothing is selected; a hint is
                // shown instead.
                if (adapter != null && adapter!!.getSelectedLabels().isNotEmpty()) {
                    adapter?.let {
                        presenter.updateSubjects(it.getSelectedLabels(), it.getSelectedItems())
                    }
                } else {
                    PdsSnackBar.make(this, "Please select atleast one subject", PdsSnackBar.Duration.SHORT).show2()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CheckboxItemBinding.inflate(LayoutInflater.from(this), contentContainer, false)
        setContentViewWithView(binding.getRoot())

        user = presenter.userRepository.getAppSettings()
        gradeId = intent.getIntExtra("GRADE", -1)
        // -1 marks a missing extra.
        if (gradeId == -1) {
            gradeId = user.yearId ?: 0
        }

        binding.button.setOnClickListener(this)
        binding.title.setOnClickListener(this)
        // Set toolbar icon
        toolbarWidget.setLeftIcons(ToolbarIcons.backIcons(this))

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Setup title
        setToolbarTitle(getString(StringIds.selectSubjectsTitle))

        // Sets every item to the checkbox state and redraws the list, overwriting individual
        // choices.
        binding.checkbox.setOnCheckedChangeListener { _, b ->
            adapter?.let {
                it.items.forEach { subject ->
                    subject.isSelected = b
                }
                it.notifyDataSetChanged()
            }
        }
        //setup preselected subjects
        preselected = if (params?.isPreselected() == false) {
            emptyList()
        } else {
            user.subjects
        }
    }

    override fun showSubjects(data: ArrayList<Subject>) {
        // When a list is already shown with nothing selected, the new data is ignored and only the
        // hint appears.
        if (adapter != null && adapter!!.getSelectedLabels() == "") {
            PdsSnackBar.make(this, "Please select atleast one subject", PdsSnackBar.Duration.SHORT).show2()
            return
        }
        //filter only those in the selected grade
        val tempList: ArrayList<*> = ArrayList<Any?>(data)
        for (temp in tempList) {
            var matchFound = false
            for (grade in (temp as Subject).years) {
                if (grade.id == gradeId) {
                    //match found
                    matchFound = true
                    break
                }
            }
            // Example: with `gradeId` 3, a subject whose years are [2, 3] is kept and one whose
            // years are [1] is dropped.
            if (!matchFound) {
                data.remove(temp)
            }
        }
        //mark preselected subjects as selected
        preselected?.forEach { preset ->
            for (subject in data) {
                if (preset.id == subject.id) {
                    subject.isSelected = true
                    break
                }
            }
        }
        // Later calls filter by the stored grade rather than the intent extra.
        gradeId = user.yearId ?: 0
        // `all` is true for an empty list, so the checkbox is also checked when no subject matches
        // the grade.
        if (data.all { it.isSelected }) {
            binding.checkbox.isChecked = true
        }
        adapter = CheckableAdapter(this, data)
        binding.recyclerView.adapter = adapter
    }

    override fun onSubjectsUpdated() {
        startActivity(Intent(this@RegisterSubjectsActivity, MainActivity::class.java))
    }

    companion object {
        /**
         * The parameter is stored on the intent and read back through the `params` delegate.
         */
        fun createIntent(context: Context, param: PreselectState): Intent {
            return Intent(context, RegisterSubjectsActivity::class.java)
                .apply {
                    putIntentParam(param)
                }

        }
    }
}
