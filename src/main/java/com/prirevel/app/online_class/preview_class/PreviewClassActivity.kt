/*
 * Shows a class preview built from a PreviewClassData carried in the launching Intent. initViews
 * inflates the binding, hands the data to the layout, and calls bindContent. bindContent fills the
 * two lists, starts the YouTube player, wires the enroll, back and help actions, and paints the
 * card when there is no image. The player's fullscreen listener moves its fullscreen view into
 * llFullScreen and hides the other sections, then reverses this on exit. onDestroy releases the
 * player.
 */
package com.prirevel.app.online_class.preview_class

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import adapter.delegate.ListDelegationAdapter
import android.graphics.Color
import app.preview.PreviewClassPresenter
import app.preview.PreviewClassViewModel
import app.tutor.TextLabel
import app.tutor.TutorItem
import app.ui.binding.PreviewClassBinding
import app.ui.list.ClickableItemAdapter
import app.ui.list.ItemListAdapter
import app.util2.activityParamProvider
import app.util2.putIntentParam
import app.res2.LayoutIds
import com.prirevel.app.ui.web.MainWebActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import web.WebPageUrl
import com.prirevel.app.core.architecture.CoreActivity

class PreviewClassActivity : CoreActivity<PreviewClassPresenter, PreviewClassViewModel>() {

    companion object {

        private const val GONE_VISIBILITY = View.GONE

        /**
         * putIntentParam stores the data in the Intent, and activityParamProvider reads it back as
         * previewData.
         */
        fun createIntent(context: Context, param: PreviewClassData): Intent {
            return Intent(context, PreviewClassActivity::class.java).apply {
                putIntentParam(param)
            }
        }
    }

    private lateinit var binding: PreviewClassBinding
    /**
     * Every setup step in bindContent reads from this value.
     */
    private val previewData by activityParamProvider<PreviewClassData>()

    private lateinit var adapterIncluded: ListDelegationAdapter<TextLabel>
    private lateinit var adapterTutors: ListDelegationAdapter<TutorItem>

    /**
     * Sticky immersive flags hide the status and navigation bars. The sections are then swapped so
     * only llFullScreen shows, and the player's own fullscreen view is moved into it.
     */
    private fun enterFullscreen(fullscreenView: View) {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        setControlsVisible(false)
        moveToFullscreenContainer(fullscreenView)
    }

    /**
     * Clearing llFullScreen drops the view that enterFullscreen placed there, after the bars and
     * normal sections are restored.
     */
    private fun exitFullscreen() {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        setControlsVisible(true)
        binding.llFullScreen.removeAllViews()
    }

    /**
     * Each list gets a delegation adapter with one delegate. Included strings are wrapped into
     * TextLabel, while tutors are passed as they are.
     */
    private fun setupAdapters() {
        adapterIncluded = ListDelegationAdapter()
        adapterIncluded.addDelegate(ItemListAdapter())
        binding.lessonList.adapter = adapterIncluded

        adapterTutors = ListDelegationAdapter()
        // A tutor click opens the given URL with ACTION_VIEW, so any app that handles that link
        // can take it.
        adapterTutors.addDelegate(ClickableItemAdapter { url ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        })
        binding.moduleList.adapter = adapterTutors

        val includedItems = previewData.classIncluded.map(::TextLabel)
        adapterIncluded.setItems(includedItems)
        adapterTutors.setItems(previewData.tutors)
    }

    /**
     * The enroll use case picks the button label from the class type. The click hands the whole
     * preview data and this activity to the presenter.
     */
    private fun setupPrice() {
        binding.enrollButton.apply {
            text = presenter.enrollUseCase.getTypeLabel(previewData.classType)
            setOnClickListener { presenter.enrollClass(previewData, this@PreviewClassActivity) }
        }
    }

    private fun bindContent() {
        setupAdapters()
        setupYouTubePlayer()
        setupPrice()

        // The strike-through flag is OR-ed in, so the paint flags already set stay in place.
        binding.nameView.apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        binding.iconView.apply {
            setOnClickListener { onBackPressed() }
            visibility = View.VISIBLE
        }

        binding.footerView.apply {
            setOnClickListener {
                val intent = MainWebActivity.createIntent(this@PreviewClassActivity, WebPageUrl(previewData.helpSupportUrl))
                startActivity(intent)
            }
        }

        // Colors that fail to parse are dropped by runCatching. Two valid colors give a gradient
        // from bottom-right to top-left. With color1 "#FF0000" and an invalid color2, one color
        // gives a solid fill. None clears the background. When an image URL exists, the background
        // is left untouched.
        if (previewData.classImageUrl.isEmpty()) {
            // Without a class image, the card shows the class colors instead
            val colors = listOf(previewData.color1, previewData.color2)
                .map { runCatching { Color.parseColor(it) }.getOrNull() }
                .filterNotNull()
                .toIntArray()
            binding.cardView.background = when {
                colors.size >= 2 -> GradientDrawable(GradientDrawable.Orientation.BR_TL, colors).apply {
                    cornerRadius = 24f
                }
                colors.size == 1 -> GradientDrawable().apply {
                    setColor(colors[0])
                    cornerRadius = 24f
                }
                else -> null
            }
        }
    }

    private fun setupYouTubePlayer() {
        // The fullscreen listener is registered before the player is initialized.
        setupFullscreenListener()

        // Automatic initialization is off, so the explicit initialize call below, with these
        // options, is what sets the player up.
        binding.videoPlayer.enableAutomaticInitialization = false

        val options = IFramePlayerOptions.Builder()
            .controls(1)
            .fullscreen(1)
            .build()

        binding.videoPlayer.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // The presenter takes the last path segment of videoUrl as the video id, and null
                // becomes an empty string. cueVideo loads the video at 0 seconds without starting
                // playback.
                val videoId = presenter.extractLastPathSegment(previewData.videoUrl).orEmpty()
                youTubePlayer.cueVideo(videoId, 0f)
            }
        }, options)
    }

    private fun setupFullscreenListener() {
        binding.videoPlayer.addFullscreenListener(object : FullscreenListener {

            override fun onExitFullscreen() {
                exitFullscreen()
            }

            override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                enterFullscreen(fullscreenView)
            }
        })
    }

    /**
     * A View can have only one parent, so it is detached from its current one before addView. It
     * then fills the container through MATCH_PARENT params.
     */
    private fun moveToFullscreenContainer(fullscreenView: View) {
        (fullscreenView.parent as? ViewGroup)?.removeView(fullscreenView)
        binding.llFullScreen.addView(fullscreenView)
        fullscreenView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * llFullScreen is always the opposite of the other three. With false, llFullScreen is VISIBLE
     * and content, header and bottom are GONE.
     */
    private fun setControlsVisible(isVisible: Boolean) {
        binding.llFullScreen.visibility = if (!isVisible) View.VISIBLE else GONE_VISIBILITY
        binding.contentLayout.visibility = if (isVisible) View.VISIBLE else GONE_VISIBILITY
        binding.headerLayout.visibility = if (isVisible) View.VISIBLE else GONE_VISIBILITY
        binding.bottomLayout.visibility = if (isVisible) View.VISIBLE else GONE_VISIBILITY
    }

    override fun initViews() {
        binding = inflateBinding(LayoutIds.activityPreviewClass)
        // The layout variable named presenter receives the preview data, not the presenter.
        binding.presenter = previewData
        // This must run after the binding exists, because every setup step reads views from it.
        bindContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released after the base teardown.
        binding.videoPlayer.release()
    }

    override fun createPresenter() = PreviewClassPresenter(this)
}
