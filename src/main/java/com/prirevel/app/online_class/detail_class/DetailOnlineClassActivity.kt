/*
 * Shows one online class: a header built from the passed ClassInfo, a horizontal row of exam-type
 * tabs, a paged vertical list of live tuition, assignment and announcement items, a collapsible
 * certificate card and a module widget. initViews builds the views, hands the class to the
 * presenter and asks for the first page. observeViewModel then pushes chapters, the loading flag,
 * exam types and the selected item from the ViewModel into the adapters and the certificate card.
 * Tab picks, item clicks and scrolling go back to the presenter, which answers with string events
 * that swap the list for the module widget or reset the tab content.
 */
package com.prirevel.app.online_class.detail_class

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.classes.ClassInfo
import app.detail.adapter.AnnouncementAdapterDelegate
import app.detail.adapter.AssignmentAdapterDelegate
import app.detail.adapter.LiveTuitionAdapterDelegate
import app.detail.model.DetailAnnouncementItem
import app.detail.model.DetailItem
import app.diff.ContentViewModel
import app.diff.DetailOnlineClassPresenter
import app.diff.DiffCallback
import app.databinding.ActivityDetailOnlineClassBinding
import app.misc.ColorParser
import app.misc.addSpacing
import app.misc.setDebouncedClick
import app.misc.setTextOrHide
import navigation.ClassSlug
import app.online_class.model.ClassResponse
import app.resources2.ColorIds
import app.resources2.DimenIds
import app.resources2.NavTab
import app.resources2.StringIds
import router.RouterConfig
import platform.model.SubjectItem
import app.resources2.PdsSnackBar
import app.util2.activityParamProvider
import app.util2.bindImageUrl
import app.util2.putIntentParam
import app.util2.setVisibleIf
import adapter.delegate.ListDelegationAdapter
import com.prirevel.app.core.architecture.CoreActivity
import payment.adapter.PaymentMethodAdapterDelegate

class DetailOnlineClassActivity : CoreActivity<DetailOnlineClassPresenter, ContentViewModel>() {

    private lateinit var binding: ActivityDetailOnlineClassBinding

    private val examAdapter by lazy { ListDelegationAdapter<DetailItem>() }

    private val examTypeAdapter = ListDelegationAdapter<SubjectItem>()

    private val args by activityParamProvider<ClassInfo>()

    private val layoutManager by lazy { LinearLayoutManager(this) }

    /**
     * Registered as a field so the contract exists before the activity starts. The result itself
     * is not read; on any return from the discussion screen opened by a comment click, the
     * presenter re-syncs the last opened noticeboard.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.syncLastOpenedNoticeboard()
        }

    /**
     * Reads presenter, so it must run after the presenter exists; initViews calls it after
     * bindCourseInfo and setupExamTypes.
     */
    private fun setupExamList() {
        examAdapter.addDelegate(
            LiveTuitionAdapterDelegate(presenter::openUrl, presenter::openUrl)
        )
        examAdapter.addDelegate(AssignmentAdapterDelegate(presenter::loadQuiz))
        examAdapter.addDelegate(
            AnnouncementAdapterDelegate(
                onLikeClicked = presenter::likeUnlikeAnnouncement,
                onCommentClicked = { id, title -> presenter.openDiscussion(id, title, launcher) },
                onShareClicked = ::showMessage
            )
        )

        // With no item animator, diff updates such as a like toggle redraw in place instead of
        // cross-fading.
        binding.recyclerExamList.itemAnimator = null
        with(binding.recyclerExamList) {
            adapter = examAdapter
            addSpacing(DimenIds.listItemSpacing)
            // Uses the activity's shared layoutManager because the scroll listener below reads its
            // counts.
            layoutManager = this@DetailOnlineClassActivity.layoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private var pastVisibleItems = 0
                private var visibleItemCount = 0
                private var totalItemCount = 0
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls can request more items; upward or horizontal moves are
                    // ignored.
                    if (dy > 0) {
                        visibleItemCount = this@DetailOnlineClassActivity.layoutManager.childCount
                        totalItemCount = this@DetailOnlineClassActivity.layoutManager.itemCount
                        pastVisibleItems = this@DetailOnlineClassActivity.layoutManager.findFirstVisibleItemPosition()
                        // For example, 5 visible rows starting at position 15 with 20 items gives
                        // 5 + 15 >= 20, so the next page is requested. This fires on every
                        // downward scroll event while the end is shown, so repeated calls can
                        // reach the presenter.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            presenter.loadNextPage()
                        }
                    }
                }
            })
        }
    }

    /**
     * Share callback for announcements. A message containing "<" is treated as HTML and shown with
     * its tags stripped by Html.fromHtml; any other message is shown as given.
     */
    private fun showMessage(message: String) {
        message.takeIf { msg -> msg.contains("<") }?.let { msg ->
            PdsSnackBar.make(this, Html.fromHtml(msg).toString(), PdsSnackBar.Duration.LONG).show()
        } ?: run {
            PdsSnackBar.make(this, message, PdsSnackBar.Duration.LONG).show()
        }
    }

    /**
     * Gives the presenter the class before loadPage runs in initViews, then loads the module
     * widget for the same slug.
     */
    private fun bindCourseInfo() {
        with(presenter) {
            loadClassParam(args)
        }
        binding.moduleWidget.loadModule(args.slug)
    }

    private fun setupExamTypes() {
        examTypeAdapter.addDelegate(PaymentMethodAdapterDelegate(::onExamTypeSelected))
        with(binding.recyclerExamType) {
            adapter = examTypeAdapter
            layoutManager =
                LinearLayoutManager(this@DetailOnlineClassActivity, LinearLayoutManager.HORIZONTAL, false)
            addSpacing(DimenIds.listItemSpacing, RecyclerView.HORIZONTAL)
            // D-pad down on the tab row moves focus into the item list; other keys are left to
            // default handling.
            setOnKeyListener { _, keyCode, _ -> onExamTypeKey(keyCode) }
        }
    }

    /**
     * Single selection: only the subject whose id matches the tapped item stays checked. The whole
     * list is refreshed because both the old and the new checked rows change. The presenter then
     * loads that tab.
     */
    private fun onExamTypeSelected(position: Int, item: SubjectItem) {
        for (subject in examTypeAdapter.getItems()) {
            with(subject) { isChecked = id == item.id }
        }
        examTypeAdapter.notifyDataSetChanged()
        presenter.selectTab(item.id)
    }

    private fun onExamTypeKey(keyCode: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            binding.recyclerExamList.requestFocus()
            return true
        }
        return false
    }

    /**
     * Announcements match by announcementId, so a changed like count updates the same row. Any
     * other item matches only when fully equal, so any change to it counts as a new row.
     */
    private fun isSameItem(oldItem: DetailItem, newItem: DetailItem): Boolean {
        return if (oldItem is DetailAnnouncementItem && newItem is DetailAnnouncementItem) {
            oldItem.announcementId == newItem.announcementId
        } else {
            oldItem == newItem
        }
    }

    override fun setLoading(isLoading: Boolean) {
        binding.loading.setVisibleIf(isLoading)
    }

    private fun onExamListChanged(items: List<DetailItem>) {
        // Diffs the adapter's current items against the new list using isSameItem for identity.
        examAdapter.setItemsWithDiff(
            items,
            DiffCallback(examAdapter.getItems(), items) { oldItem, newItem -> isSameItem(oldItem, newItem) }
        )
    }

    private fun onExamTypesChanged(items: List<SubjectItem>) {
        examTypeAdapter.setItems(items)
    }

    /**
     * Re-reads the selected item from the ViewModel inside updateCertificate rather than using the
     * argument.
     */
    private fun onCertificateChanged(content: ClassResponse?) {
        updateCertificate()
    }

    private fun rotateExpandIcon() {
        // Collapsed points the icon at 180 degrees, expanded at 0, animated over 300 ms.
        val degree = if (viewModel.isCertificateCollapsed) 180f else 0f
        binding.shareIcon.animate()
            .rotation(degree)
            .setDuration(300)
            .start()
    }

    private fun applyStatusBar() {
        // Only on API 23 and above, where the light status bar flag exists; older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = ContextCompat.getColor(this, ColorIds.statusBar)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * The card is shown only when a certificate exists and the active exam id is
     * "LEARNING_MODULE". With no certificate only the root is hidden, and its inner views and
     * listeners keep their last state. Click listeners are replaced on each call, so they capture
     * the current count.
     */
    private fun updateCertificate() {
        val classResponse = viewModel.selectedItem.value
        val c = classResponse?.certificate
        val total = c?.total ?: 0
        val isMoreThanOneCertificate = total > 1
        val showCertificateLayout = c != null && viewModel.getActiveExam()?.id == "LEARNING_MODULE"

        binding.clCertificateRoot.visibility = if (showCertificateLayout) View.VISIBLE else View.GONE

        if (c != null) {
            binding.ivCertIcon.bindImageUrl(c.certificateIcon)
            // With total 3 the title is certificateTitle, or the fallback string when that is
            // null. With total 1 or none it is the caption, falling back to the title.
            val certTitle = if (isMoreThanOneCertificate) c.certificateTitle ?: getString(StringIds.certificateTitleFallback) else c.certificateCaption ?: c.certificateTitle
            binding.tvCertTitle.setTextOrHide(certTitle)
            ColorParser.parse(c.captionColor)?.let { color ->
                binding.tvCertTitle.setTextColor(color)
            }
            binding.tvCertProgress.setTextOrHide("${c.collected}/${c.total}")
            // A null percentage shows an empty bar.
            binding.pbCertProgress.progress = c.percentage?.toInt() ?: 0

            binding.tvCertCaption.setTextOrHide(c.certificateCaption)

            ColorParser.parse(c.backgroundColor)?.let { color ->
                binding.headerLayout.setBackgroundColor(color)
            }

            // These three views are shown only for more than one certificate;
            // setCertificateVisibility below may hide them again while collapsed.
            binding.tvCertCaption.visibility = if (isMoreThanOneCertificate) View.VISIBLE else View.GONE
            binding.pbCertProgress.visibility = if (isMoreThanOneCertificate) View.VISIBLE else View.GONE
            binding.tvCertProgress.visibility = if (isMoreThanOneCertificate) View.VISIBLE else View.GONE

            binding.shareIcon.setOnClickListener {
                toggleExpand(isMoreThanOneCertificate)
            }
            binding.actionButton.setOnClickListener { openCertificate() }

            setCertificateVisibility(isMoreThanOneCertificate)
        }
    }

    private fun toggleExpand(isMoreThanOneCertificate: Boolean)  {
        // Starting the transition before any visibility change lets the framework animate the
        // collapse or expand.
        TransitionManager.beginDelayedTransition(
            binding.root as ViewGroup
        )
        viewModel.isCertificateCollapsed = !viewModel.isCertificateCollapsed
        setCertificateVisibility(isMoreThanOneCertificate)
        rotateExpandIcon()
    }

    private fun openCertificate() {
        startActivity(
            presenter.onlineClassNavigationService.createClassIntent(this, ClassSlug(
            args.slug))
        )
    }

    private fun showLearningModule() {
        binding.moduleWidget.visibility = View.VISIBLE
        binding.recyclerExamList.visibility = View.GONE
    }

    /**
     * Collapsing hides the icon, button and title. The caption and progress views are touched only
     * for more than one certificate, so with one they stay GONE as updateCertificate left them.
     */
    private fun setCertificateVisibility(isMoreThanOneCertificate: Boolean) {
        val visible = if (viewModel.isCertificateCollapsed) View.GONE else View.VISIBLE

        binding.ivCertIcon.visibility = visible
        binding.actionButton.visibility = visible
        binding.tvCertTitle.visibility = visible

        if (isMoreThanOneCertificate) {
            binding.tvCertCaption.visibility = visible
            binding.tvCertProgress.visibility = visible
            binding.pbCertProgress.visibility = visible
        }
    }

    private fun bindHeader() {
        applyStatusBar()

        val view = binding.footerLayout
        // Colors that fail to parse are dropped. Two valid colors give a diagonal gradient from
        // bottom-right to top-left, one gives a solid fill, and none removes the background.
        val colors = listOf(args.color1, args.color2)
            .mapNotNull { ColorParser.parse(it) }
            .toIntArray()

        view.background = when {
            colors.size >= 2 -> GradientDrawable(
                GradientDrawable.Orientation.BR_TL,
                colors
            ).apply { cornerRadius = 0f }

            colors.size == 1 -> GradientDrawable().apply {
                setColor(colors.first())
                cornerRadius = 0f
            }

            else -> null
        }

        binding.imageExamIcon.bindImageUrl(args.classImageUrl)
        binding.ratingView.text = args.className
        binding.durationView.text = args.classDescription
        // The cover image acts as a back button, so it also runs the redirect in onBackPressed.
        binding.coverImage.setOnClickListener { onBackPressed() }
        binding.btnOptionMore.setDebouncedClick {
            showOptionsMenu()
        }
    }

    private fun showOptionsMenu() {
        // The leave-class sheet finishes this screen through dismissCallback once leaving
        // succeeds.
        DetailOnlineClassFragment.newInstance(args).also {
            it.dismissCallback = {
                finish()
            }
        }.show(
            this@DetailOnlineClassActivity.supportFragmentManager,
            null
        )
    }

    override fun createPresenter(): DetailOnlineClassPresenter {
        return DetailOnlineClassPresenter(this)
    }

    /**
     * The binding must be set before every other step. bindCourseInfo must run before loadPage so
     * the presenter already holds the class.
     */
    override fun initViews() {
        binding = ActivityDetailOnlineClassBinding.inflate(layoutInflater).also { setContentViewWithView(it.root) }
        bindCourseInfo()
        bindHeader()
        setupExamTypes()
        setupExamList()
        presenter.loadPage()
    }

    /**
     * The base class handles the event first; only the two keys below change this screen.
     */
    override fun handleEvent(eventKey: String) {
        super.handleEvent(eventKey)
        when (eventKey) {
            "LOAD_LEARNING_MODULE" -> showLearningModule()

            "RESET_TAB_CONTENT" -> {
                binding.moduleWidget.visibility = View.GONE
                binding.clCertificateRoot.visibility = View.GONE
                binding.recyclerExamList.visibility = View.VISIBLE
                updateCertificate()
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(viewModel) {
            observeValue(chapters) { onExamListChanged(it) }
            observeValue(loading) { setLoading(it) }
            observeValue(exams) { onExamTypesChanged(it) }
            observeValue(selectedItem) { onCertificateChanged(it) }
        }
    }

    /**
     * When the class was opened from the class list, the main screen is opened on its class tab.
     * If the factory returns null, nothing is started and the screen still finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (args.isBackToMyClass) {
            RouterConfig.mainTabIntentFactory.createIntent(this, NavTab.CLASS)?.let(::startActivity)
            finish()
        }
    }

    /**
     * Runs on every return to the screen, so content and the module widget are refreshed after any
     * other screen closes.
     */
    override fun onResume() {
        super.onResume()
        with(presenter) {
            loadPageContent()
        }
        binding.moduleWidget.loadModule(args.slug)
    }

    companion object {
        /**
         * Packs the ClassInfo into the intent; args reads it back in this activity.
         */
        fun createIntent(context: Context, param: ClassInfo): Intent {
            return Intent(context, DetailOnlineClassActivity::class.java).apply {
                putIntentParam(param)
            }
        }
    }
}
