/*
 * Lets the user pick a grade from a two-column grid, with the grade saved in the user's settings
 * preselected, and sends the chosen grade's id to the presenter when the action button is pressed.
 * The presenter calls back into `showGrades` to fill the grid and into `onGradesUpdated` to move
 * on to subject registration. Back handling depends on the "FROM_SETTING" extra: from settings,
 * back closes at once; otherwise a second press within two seconds is needed.
 */
package com.prirevel.app.ui.register_grade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.PostSelectionAdapter
import app.databinding2.ButtonRecyclerBinding
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.ui.register_grade.RegisterGradePresenter
import app.ui.register_grade.RegisterGradeView
import app.certificate.GradeResponse
import app.res2.ResourceIds
import app.ui.GridSpacingItemDecoration
import com.prirevel.app.core.architecture.base.BaseActivity
import com.prirevel.app.ui.register_subject.RegisterSubjectsActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import subjects.PreselectState

class RegisterGradeActivity : BaseActivity<RegisterGradePresenter>(),
    RegisterGradeView,
    View.OnClickListener {

    lateinit var binding: ButtonRecyclerBinding
    /**
     * Starts empty with index 0 so clicks before `showGrades` have an adapter to query; each
     * `showGrades` call replaces it.
     */
    private var adapter = PostSelectionAdapter(this, emptyList(), 0)
    private var fromSettings: Boolean? = false
    /**
     * Stays 0 when no grade matches the stored one, so the first grade is preselected in that
     * case.
     */
    private var selectedIndex = 0
    private var exitPending: Boolean = false

    override fun createPresenter() = RegisterGradePresenter(this)

    /**
     * No "GRADE" extra is passed, so the subjects screen falls back to the stored `yearId`, or 0
     * if none.
     */
    override fun onGradesUpdated() {
        startActivity(
            RegisterSubjectsActivity.createIntent(
                this,
                PreselectState(isPreselectSubject = false)
            )
        )
    }

    override fun onBackPressed() {
        if (fromSettings == true) {
            finish()
        } else {
            // user pressed back from any other screen other than the settings.
            lifecycleScope.launch {
                // A second press while the flag is still set closes the screen. For example,
                // presses at 0 s and 1.5 s exit, but presses at 0 s and 3 s just show the hint
                // twice.
                if (exitPending) {
                    finish()
                    return@launch
                }
                exitPending = true
                PdsSnackBar.make(this@RegisterGradeActivity, "Please click BACK again to exit", PdsSnackBar.Duration.SHORT).show2()
                // The flag clears after 2000 ms, which closes the window for a confirming second
                // press.
                delay(2000)
                exitPending = false
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            ResourceIds.actionButton -> {
                val selectedGrade = adapter.getSelectedPost()
                // With no grade selected, nothing is sent and the screen stays.
                selectedGrade?.let { presenter.updateGrades(it.id) }
            }
            // This button is only visible when opened from settings, so this path finishes
            // immediately.
            ResourceIds.firstImage -> onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ButtonRecyclerBinding.inflate(
            LayoutInflater.from(this),
            contentContainer,
            false
        )
        setContentViewWithView(binding.getRoot())

        binding.actionButton.setOnClickListener(this)
        binding.firstImage.setOnClickListener(this)
        binding.recyclerView.setLayoutManager(GridLayoutManager(this, 2))
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                32,
                false
            )
        )

        // Display user name
        binding.captionText.setText(
            String.format(
                "%s %s",
                getString(StringIds.greeting),
                presenter.userRepository.getAppSettings().name
            )
        )

        // Show back only when opened from settings
        fromSettings = getIntent().getBooleanExtra("FROM_SETTING", false)
        binding.firstImage.setVisibility(if (fromSettings == true) View.VISIBLE else View.GONE)
    }

    override fun showGrades(data: List<GradeResponse>) {
        // Get current user
        val user = presenter.userRepository.getAppSettings()

        // Pre-select user grade if exist
        if (user.yearId != null) {
            // Example: stored `yearId` 7 with grade ids [5, 7, 9] gives `selectedIndex` 1.
            for (i in 0 until data.size) {
                if (user.yearId == data[i].id) {
                    selectedIndex = i
                    break
                }
            }
        }

        // A fresh adapter is built on each call, carrying the index found above or the one left
        // from an earlier call.
        adapter = PostSelectionAdapter(this, data, selectedIndex)
        binding.recyclerView.adapter = adapter
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, RegisterGradeActivity::class.java)
        }
    }
}
