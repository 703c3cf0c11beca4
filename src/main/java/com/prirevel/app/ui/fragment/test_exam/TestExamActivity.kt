/*
 * Shows a subject's tests and exams in a paged list, with a horizontal row of type tabs above it
 * and a header for the chosen subject. The presenter does the work: taps, tab changes, downloads
 * and paging all call into it. The view model's loading, items, options and selectedSubject
 * streams flow back through observeViewModel into the two adapters and the header. When no exam
 * subject is set, a subject picker opens 200 ms after setup, and its result either selects a
 * subject, clears the subscription or closes the screen. D-pad handling moves focus between the
 * tab row and the exam list.
 */
package com.prirevel.app.ui.fragment.test_exam

import adapter.delegate.ListDelegationAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.confirm.ConfirmDialogFragment
import app.confirm.ConfirmParams
import app.databinding2.CollapsingHeaderBinding
import app.exam.result.ExamSubjectResultHandler
import app.main.TabParcel
import app.misc.ColorTheme
import app.misc.addSpacing
import app.res2.LayoutIds
import app.resources2.DimenIds
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.diff.DiffCallback
import app.ui.exam.ExamSubjectViewModel
import app.ui.widget.ToolbarIconAction
import app.util2.ViewBindings
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.util2.storagePermissionRequester
import com.prirevel.app.core.architecture.CoreActivity
import com.prirevel.app.ui.exam_subject.item.ExamSubjectItemModel
import com.prirevel.app.ui.main.MainActivity
import md.TestExamItemModel
import md.TestExamQuizItemModel
import payment.adapter.PaymentMethodAdapterDelegate
import pub.devrel.easypermissions.EasyPermissions
import testexam.delegate.EmptyStateAdapterDelegate
import testexam.delegate.QuizAdapterDelegate
import testexam.delegate.TestExamTitleAdapterDelegate
import platform.model.SubjectItem

class TestExamActivity : CoreActivity<TestExamPresenter, ExamSubjectViewModel>() {

	private val args by activityParamProvider<TestExamArgs>()
	override fun createPresenter() = TestExamPresenter(
		this, args
	)

	/**
	 * Overwritten by the exam list's scroll listener on every downward scroll and used for its
	 * load-more check.
	 */
	var lastVisiblePosition: Int = 0
	var firstVisiblePosition: Int = 0
	var totalItemCount: Int = 0
	private lateinit var binding: CollapsingHeaderBinding
	private val examAdapter = ListDelegationAdapter<TestExamItemModel>()
	private val typeAdapter = ListDelegationAdapter<SubjectItem>()
	/**
	 * Shared by the exam list, its scroll listener and onKeyDown, so all their position queries
	 * refer to the exam list.
	 */
	private val layoutManager by lazy {
		LinearLayoutManager(self())
	}
	/**
	 * Permission requester that gates the download action in runIfNetworkAvailable.
	 */
	private val networkChecker = storagePermissionRequester(this)

	// Result of the subject picker screen
	private val resultLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			// The launcher is a field because result launchers must be registered before the
			// activity starts. The use case turns the raw result into Success, Error or None, and
			// among errors only code 403 has an effect.
			when (val result = presenter.selectSubjectIfNeededUsecase.handleResult(it)) {
				is ExamSubjectResultHandler.Result.Success -> {
					presenter.onSubjectSelected(result.subject)
				}
				is ExamSubjectResultHandler.Result.Error -> {
					if (result.errorCode == 403) {
						presenter.clearSubscription()
					}
				}
				is ExamSubjectResultHandler.Result.None -> {
					finishIfInvalid()
				}
			}
		}

	private fun setupAdapters() {
		examAdapter.apply {
			// Quiz rows pass taps to the presenter together with the fragment manager; title and
			// empty-state rows take no clicks.
			addDelegate(QuizAdapterDelegate { item ->
				presenter.onItemClicked(item, supportFragmentManager)
			})
			addDelegate(TestExamTitleAdapterDelegate())
			addDelegate(EmptyStateAdapterDelegate())
		}
		typeAdapter.apply {
			addDelegate(
				PaymentMethodAdapterDelegate { _, item ->
					// Only the tapped type stays selected; the list is cleared before the new tab loads
					typeAdapter.getItems().forEach {
						it.isChecked = it.id == item.id
					}
					typeAdapter.notifyDataSetChanged()
					examAdapter.setItems(emptyList())
					presenter.changeTab(item.id)
				}
			)
		}
	}

	private fun setupStartButton() {
		// Premium users pass the permission check before the download starts; other users are sent
		// to the general info screen instead.
		binding.image.setOnClickListener {
			if (presenter.isPremium()) {
				runIfNetworkAvailable { presenter.onDownloadButtonClicked(this) }
			} else {
				presenter.openGeneralInfo()
			}
		}
	}

	private fun setupSelectButton() {
		binding.thirdText.setOnClickListener {
			// The picker's result comes back through resultLauncher.
			presenter.launchSubjectSelect(resultLauncher)
		}
	}

	private fun setupRecyclerViews() {
		binding.recyclerView.apply {
			adapter = examAdapter
			layoutManager = this@TestExamActivity.layoutManager
			addSpacing(DimenIds.itemSpacing)
			addOnScrollListener(object : RecyclerView.OnScrollListener() {
				override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
					// On tablets the header collapses while scrolling down and expands again near the top
					if (presenter.screenUtils.isTablet()) {
						if (dy > 0) {
							binding.appBar.setExpanded(false)
						} else if (this@TestExamActivity.layoutManager.findFirstVisibleItemPosition() < 5) {
							binding.appBar.setExpanded(true)
						}
					}

					// Paging check on downward scrolls: with 6 children shown, first visible
					// position 14 and 20 items, 6 + 14 >= 20, so loadMoreData runs. Upward scrolls
					// never page.
					if (dy > 0) {
						firstVisiblePosition = this@TestExamActivity.layoutManager.childCount
						totalItemCount = this@TestExamActivity.layoutManager.itemCount
						lastVisiblePosition = this@TestExamActivity.layoutManager.findFirstVisibleItemPosition()

						if (firstVisiblePosition + lastVisiblePosition >= totalItemCount)
							presenter.loadMoreData()
					}
				}
			})
		}

		binding.secondRecyclerView.apply {
			adapter = typeAdapter
			layoutManager = LinearLayoutManager(self(), LinearLayoutManager.HORIZONTAL, false)
			addSpacing(DimenIds.itemSpacing, RecyclerView.HORIZONTAL)
			// Down on the tab row hands focus to the exam list and consumes the key; other keys go
			// on to default handling.
			setOnKeyListener { _, keyCode, _ ->
				if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					binding.recyclerView.requestFocus()
					return@setOnKeyListener true
				}
				return@setOnKeyListener false
			}
		}


	}

	private fun finishIfInvalid() {
		// Called when the picker returns no result; the screen closes only if selectedSubjectId is
		// still -1 at that point.
		if (viewModel.selectedSubjectId == -1) finish()
	}

	/**
	 * Runs the action only when the permission is already granted; otherwise it requests the
	 * permission and does not run the action for this tap.
	 */
	private fun runIfNetworkAvailable(action: () -> Unit) {
		if (networkChecker.isGranted()) {
			action()
		} else {
			networkChecker.requestPermission()
		}
	}

	private fun showDeleteDialog() {
		val message = getString(StringIds.delete_quiz_title)
		val subMessage = getString(StringIds.delete_quiz_message)
		val positive = getString(StringIds.delete)
		val negative = getString(StringIds.cancel)
		val dialog = ConfirmDialogFragment.newInstance(
			ConfirmParams(
				title = message,
				content = subMessage,
				primaryActionText = positive,
				secondaryActionText = negative,
				isDestructive = true
			)
		)
		// Confirm deletes the offline test before closing; cancel only closes.
		dialog.setPrimaryClickListener {
			presenter.deleteOfflineTest()
			dialog.dismiss()
		}
		dialog.setSecondaryClickListener {
			dialog.dismiss()
		}
		dialog.show(supportFragmentManager, null)
	}

	private fun updateResults(resultData: List<TestExamItemModel>) {
		// Applies the new list through a diff against the adapter's current items.
		examAdapter.setItemsWithDiff(
			resultData, DiffCallback(examAdapter.getItems(), resultData, null)
		)
		// The check waits 200 ms so the diffed list can lay out. More data loads only if the last
		// item is then visible and hasMorePages is set.
		Handler().postDelayed({
			val manager = binding.recyclerView.layoutManager as LinearLayoutManager
			// Example: with 10 results, lastIndex is 9, so after 200 ms paging starts only if row
			// 9 is the last visible row and more pages exist.
			if (manager.findLastVisibleItemPosition() == resultData.lastIndex && viewModel.hasMorePages) {
				presenter.loadMoreData()
			}
		}, 200)
	}

	fun scheduleLoad() {
		// Waits 200 ms after setup before checking. If no exam subject is set, the picker opens
		// and its result is handled by resultLauncher.
		Handler().postDelayed({
			if (presenter.selectSubjectIfNeededUsecase.isExamSubjectMissing()) {
				presenter.launchSubjectSelect(resultLauncher)
			}
		}, 200)
	}

	fun bindSubject(subject: ExamSubjectItemModel) {
		binding.secondText.text = subject.name
		binding.firstText.text = subject.description

		// The header background is a square-cornered gradient of the subject's two colours,
		// running from bottom-right to top-left.
		binding.avatar.setImageDrawable(
			ColorTheme.toDrawable(
				listOf(subject.color, subject.color2),
				cornerRadiusDp = 0f,
				gradientOrientation = GradientDrawable.Orientation.BR_TL
			)
		)
		ViewBindings.loadImage(binding.icon, subject.imageUrl)
	}

	private fun showLoading() {
		binding.cardView.visibility = View.VISIBLE
		binding.progressBar.show()
	}

	private fun hideLoading() {
		binding.cardView.visibility = View.GONE
		binding.progressBar.hide()
	}

	override fun setLoading(isLoading: Boolean) {
		// Loading shows the card and progress bar; when loading ends the card is removed from
		// layout with GONE.
		if (isLoading) showLoading() else hideLoading()
	}

	override fun initViews() {
		// The toolbar title follows the type filter; without a filter the combined test-and-exam
		// title is used.
		when (args.onlyShowType) {
			TestExamArgs.ExamType2.FLASHCARD -> { setToolbarTitle(getString(StringIds.flashcard)) }
			TestExamArgs.ExamType2.TOPICAL_TEST -> { setToolbarTitle(getString(StringIds.topical_test)) }
			TestExamArgs.ExamType2.EXAM -> { setToolbarTitle(getString(StringIds.exam)) }
			null -> { setToolbarTitle(getString(StringIds.test_and_exam)) }
		}
		toolbarWidget.setLeftIcons(
			listOf(
				ToolbarIconAction(icon = DrawableIds.ic_back) { onBackPressed() }
			)
		)
		// The binding must be inflated and given the view model before the setup calls, since each
		// of them touches binding views; scheduleLoad runs last.
		binding = inflateBinding(LayoutIds.test_exam_fragment)
		binding.viewModel = viewModel
		setupAdapters()
		setupRecyclerViews()
		setupSelectButton()
		setupStartButton()
		scheduleLoad()
	}

	override fun handleEvent(eventKey: String) {
		super.handleEvent(eventKey)
		// Every key goes to the base handler first; only this key opens the delete dialog.
		if (eventKey == "EXAM_REQUEST_DELETE_QUIZ") {
			showDeleteDialog()
		}
	}

	override fun observeViewModel() {
		super.observeViewModel()
		observeValue(viewModel.loading) { setLoading(it) }
		observeValue(viewModel.items) { tabs ->
			// The type row draws platform SubjectItem cards; the view model keeps its own tab items.
			val items = tabs.map { SubjectItem(it.id, it.title, it.isSelected) }
			typeAdapter.setItemsWithDiff(items, DiffCallback(typeAdapter.getItems(), items, null))
		}
		observeValue(viewModel.options) { updateResults(it) }
		// A null subject leaves the header as it was.
		observeValue(viewModel.selectedSubject) { it?.apply { bindSubject(this) } }
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only this request code with RESULT_OK reloads everything; other results are ignored.
		if (requestCode == 1123 && resultCode == Activity.RESULT_OK) {
			presenter.refreshAll()
		}
	}

	override fun onBackPressed() {
		// Default back handling runs first. With overrideBackToHome set, the main screen is then
		// started with default tab arguments and this activity is finished.
		super.onBackPressed()
		if (args.overrideBackToHome) {
			startActivity(MainActivity.createIntent(this, TabParcel()))
			finish()
		}
	}

	// D-pad focus moves between the type list and the exam list
	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		// Key events can arrive before initViews inflates the binding, and reading the lateinit
		// field then would throw. The focus rules are therefore skipped until the binding exists.
		if (::binding.isInitialized) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				if (binding.secondRecyclerView.hasFocus()) {
					binding.recyclerView.requestFocus()
					return true
				}
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				// Up leaves the list only at the top and only when the first quiz row holds focus.
				// With no quiz row, indexOfFirst gives -1, no focused view is found and the key
				// falls through to super.
				if (binding.recyclerView.hasFocus() && layoutManager.findFirstVisibleItemPosition() == 0) {
					val view = layoutManager.findViewByPosition(examAdapter.getItems().indexOfFirst { it is TestExamQuizItemModel })
					if (view?.hasFocus() == true) {
						binding.secondRecyclerView.requestFocus()
						return true
					}
				}
			}
		}
		return super.onKeyDown(keyCode, event)
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Forwards results to EasyPermissions so it can dispatch grant or denial callbacks to this
		// activity.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
	}

	companion object {

		/**
		 * A null argument becomes default TestExamArgs, with no type filter and no return to home
		 * on back.
		 */
		fun createIntent(context: Context, param: TestExamArgs? = null) =  Intent(context, TestExamActivity::class.java).apply {
			putIntentParam(param ?: TestExamArgs())
		}

	}

}
