/*
 * Shows a meeting's participant tiles in a two-column paged grid, with a strip above it for screen
 * shares and web plugins on the first page. Construction inflates the layout and wires a
 * horizontal swipe detector that moves the meeting's current page. subscribeListeners must be
 * called to draw the grid and register three meeting listeners; detaching removes them, and a
 * later attach registers them again. Participant and plugin events go through
 * refreshScreenShareAndActivePlugins, which chooses what the strip shows and then rebuilds the
 * grid through updateGrid, which in turn refreshes the page tabs.
 */
package dyte.io.uikit.molecules.dytegrid

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import atoms.ParticipantTagView
import atoms.PluginTagView
import atoms.TagTextView
import com.google.android.material.tabs.TabLayout
import media.VideoView
import grid.GridTile
import grid.PeersAdapter
import grid.TileMapper
import kotlin.math.abs
import meeting.MeetingListener
import meeting.ParticipantsListener
import meeting.PluginListener
import dyte.room.Participant
import dyte.room.WebPlugin
import uikit.MeetingSdk
import com.prirevel.app.R
import util.ViewVisibility

class GridView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private lateinit var peersRecyclerView: RecyclerView
    private lateinit var tabLayout: TabLayout
    private lateinit var screenShareContainer: View
    private lateinit var screenShareTags: LinearLayout
    private lateinit var screenShareFrame: FrameLayout
    private lateinit var peersAdapter: PeersAdapter
    private val tileMapper = TileMapper()
    /**
     * One WebView per plugin id, reused across refreshes so a plugin is loaded only once;
     * onPluginRemoved drops the entry.
     */
    private val pluginViews = hashMapOf<String, WebView>()
    /**
     * The meeting is fetched on first access rather than at construction.
     */
    private val meetingHolder = lazy {
        MeetingSdk.getMeeting()
    }
    private val meeting get() = meetingHolder.value
    private val meetingListener = MeetingEventListener(this)
    private val roomStateListener = RoomStateListener()
    private val pluginListener = PluginEventListener(this)
    /**
     * listening is true only between subscribeListeners and detach. resubscribeOnAttach is set
     * only when a listening view detaches, so a view that was never subscribed is not subscribed
     * just by being attached.
     */
    private var listening = false
    private var resubscribeOnAttach = false
    /**
     * The grid and strip are drawn from the current state before the listeners are added, so the
     * first events only need to apply changes.
     */
    fun subscribeListeners() {
        updateGrid()
        refreshScreenShareAndActivePlugins()
        meeting.addParticipantsListener(meetingListener)
        meeting.addStateListener(roomStateListener)
        meeting.addPluginListener(pluginListener)
        listening = true
        resubscribeOnAttach = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resubscribeOnAttach && !listening) {
            subscribeListeners()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (listening) {
            meeting.removeParticipantsListener(meetingListener)
            meeting.removeStateListener(roomStateListener)
            meeting.removePluginListener(pluginListener)
            listening = false
            resubscribeOnAttach = true
        }
    }

    /**
     * A tag click shows that plugin, clears every tag's selection, then selects itself. The cast
     * expects each child of screenShareTags to be a TagTextView.
     */
    private fun addPluginTag(plugin: WebPlugin) {
        val tagView = PluginTagView(context)
        tagView.text = plugin.name
        tagView.setOnClickListener {
            showPluginView(plugin)
            screenShareTags.children.forEach { (it as TagTextView).deselect() }
            tagView.select()
        }
        screenShareTags.addView(tagView)
        // addView has already given the tag LinearLayout params, so the margins (8 and 2 pixels)
        // are set on that object in place.
        val p: ViewGroup.MarginLayoutParams =
            tagView.layoutParams as LinearLayout.LayoutParams
        p.setMargins(8, 2, 8, 2)
    }

    private fun showPluginView(dytePlugin: WebPlugin) {
        // getOrPut creates and loads the WebView only the first time an id is seen; later calls
        // reuse it.
        val webView = pluginViews.getOrPut(dytePlugin.id) {
            val w = WebView(context)
            dytePlugin.load(w)
            w
        }

        screenShareFrame.removeAllViews()
        (webView.parent as? ViewGroup)?.removeView(webView)
        screenShareFrame.addView(webView)
        // -1 is MATCH_PARENT, so the web view fills the frame on both axes.
        webView.layoutParams = FrameLayout.LayoutParams(-1, -1)
    }

    private fun addParticipantTag(participant: Participant) {
        val tagView = ParticipantTagView(context)
        tagView.text = participant.name
        tagView.setOnClickListener {
            showParticipantVideo(participant)
            screenShareTags.children.forEach { (it as TagTextView).deselect() }
            tagView.select()
        }
        screenShareTags.addView(tagView)
        val p: ViewGroup.MarginLayoutParams =
            tagView.layoutParams as LinearLayout.LayoutParams
        p.setMargins(8, 2, 8, 2)
        tagView.setLayoutParams(p)
    }

    private fun showParticipantVideo(screenShareParticipant: Participant) {
        // The participant's meetingData must be a VideoView; otherwise the cast throws
        // ClassCastException.
        val videoView =
            screenShareParticipant.meetingData as VideoView

        (videoView.parent as? ViewGroup)?.removeView(videoView)
        // The video is detached from any earlier parent before the frame is emptied, so the same
        // view can move between containers.
        screenShareFrame.removeAllViews()
        screenShareFrame.addView(videoView)
        ViewVisibility.show(videoView)
    }

    /**
     * Spans are counted out of the two columns set in updateGrid: a tile with spanSize 1 takes
     * half a row, and a tile with spanSize 2 takes the full row.
     */
    class GridSpanLookup(private val items: List<GridTile>) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            if (position >= items.size) {
                // positions past the tiles take the whole row
                return 2
            }
            return items[position].spanSize
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        inflate(context, R.layout.grid_view, this)

        peersRecyclerView = findViewById(R.id.rvPeers)
        tabLayout = findViewById(R.id.tab_layout)
        screenShareContainer = findViewById(R.id.llScreenshareContainer)
        screenShareTags = findViewById(R.id.llScreenShareTags)
        screenShareFrame = findViewById(R.id.clScreenshare)
        // A swipe is judged only by the x distance in pixels between DOWN and UP. DOWN and UP are
        // consumed and other actions return false. For example, a DOWN at 300 and UP at 450 gives
        // 150 > 100, a right swipe to the previous page. A DOWN at 450 and UP at 300 fails the
        // first test (-150) but passes abs(150) > 100, a left swipe to the next page.
        peersRecyclerView.setOnTouchListener(object : View.OnTouchListener {
            private var downX: Int = 0
            private var upX: Int = 0
            override fun onTouch(
                v: View,
                event: MotionEvent
            ): Boolean {
                println("DyteMobileClient | GridView onTouch ")
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        println("DyteMobileClient | GridView onTouch action down")
                        downX = event.x.toInt()
                        return true
                    }

                    MotionEvent.ACTION_UP -> {
                        println("DyteMobileClient | GridView onTouch action up")
                        upX = event.x.toInt()
                        if (upX - downX > 100) {
                            // right
                            processRightSwipe()
                        } else if (abs(downX - upX) > 100) {
                            // left
                            processLeftSwipe()
                        }
                        return true
                    }

                    else -> return false
                }
            }
        })
    }

    /**
     * Property initializers above run before this block, so tileMapper and the listeners exist
     * when the views are bound.
     */
    init {
        initViews()
    }

    private fun processLeftSwipe() {
        println("DyteMobileClient | GridView processLeftSwipe ")
        // Stops at the last page; processRightSwipe guards the first page the same way.
        if (!meeting.pages.hasNextPage()) return
        val currentPage: Int = meeting.pages.currentPage
        meeting.pages.currentPage = currentPage + 1
    }

    private fun processRightSwipe() {
        println("DyteMobileClient | GridView processRightSwipe ")
        if (!meeting.pages.hasPreviousPage()) return
        val currentPage: Int = meeting.pages.currentPage
        meeting.pages.currentPage = currentPage - 1
    }

    /**
     * Maps the current page's participants to tiles and builds a new two-column layout manager on
     * every call. The adapter is replaced only when none is set or withNewAdapter is true. The
     * span lookup is built over the same list that is submitted, so positions line up.
     */
    internal fun updateGrid(withNewAdapter: Boolean = false) {
        val mappedParticipants = tileMapper.map(meeting.pages.participants)

        val layoutManager = GridLayoutManager(context, 2)
        if (peersRecyclerView.adapter == null || withNewAdapter) {
            peersAdapter = PeersAdapter()
            peersRecyclerView.adapter = peersAdapter
        }

        layoutManager.spanSizeLookup = GridSpanLookup(mappedParticipants)

        peersRecyclerView.layoutManager = layoutManager
        peersAdapter.submitList(mappedParticipants)
        updateTabs()
    }

    private fun refreshScreenShareAndActivePlugins() {
        val currentPage = meeting.pages.currentPage
        // On any page but the first, the strip is hidden and the method returns before updateGrid,
        // so the grid is left as it is.
        if (currentPage != 0) {
            println("DyteMobileClient | GridView refreshScreenShareAndActivePlugins not 0th page")
            ViewVisibility.hide(screenShareContainer)
            return
        }
        val screenshares = meeting.pages.screenshares
        val plugins = meeting.plugins.webPlugins

        // Despite its name, this flag is also true when only plugins exist. It forces a fresh
        // adapter at the end whenever anything is shared.
        var isThereParticipantScreenshare = false
        if (screenshares.isNotEmpty() || plugins.isNotEmpty()) {
            isThereParticipantScreenshare = true
        } else {
            ViewVisibility.hide(screenShareContainer)
        }
        if (screenshares.isNotEmpty() && plugins.isEmpty()) {
            // A single screen share needs no tags and is shown directly. With several, the tags
            // are rebuilt and the first is clicked, which shows it and selects it.
            if (screenshares.size == 1) {
                ViewVisibility.hide(screenShareTags)
            } else {
                screenShareTags.removeAllViews()
                for (screenshare in screenshares) {
                    addParticipantTag(screenshare)
                }
                ViewVisibility.show(screenShareTags)
                screenShareTags.children.first().performClick()
            }
            showParticipantVideo(screenshares.first())
            ViewVisibility.show(screenShareContainer)
        }

        // The plugin-only case mirrors the screen-share case, using plugin tags and web views.
        if (screenshares.isEmpty() && plugins.isNotEmpty()) {
            if (plugins.size == 1) {
                ViewVisibility.hide(screenShareTags)
            } else {
                screenShareTags.removeAllViews()
                for (plugin in plugins) {
                    addPluginTag(plugin)
                }
                ViewVisibility.show(screenShareTags)
                screenShareTags.children.first().performClick()
            }
            showPluginView(plugins.first())
            ViewVisibility.show(screenShareContainer)
        }
        if (screenshares.isNotEmpty() && plugins.isNotEmpty()) {
            // When both kinds exist, plugin tags come first, so clicking the first tag shows the
            // first plugin rather than a screen share.
            screenShareTags.removeAllViews()
            for (plugin in plugins) {
                addPluginTag(plugin)
            }
            for (screenshare in screenshares) {
                addParticipantTag(screenshare)
            }
            ViewVisibility.show(screenShareTags)
            screenShareTags.children.first().performClick()
            ViewVisibility.show(screenShareContainer)
        }
        updateGrid(isThereParticipantScreenshare)
    }

    /**
     * The tabs are rebuilt from scratch on each call, one per page, and the tab whose index equals
     * the current page is selected. When the paginator is not needed, the tab row is collapsed
     * instead.
     */
    private fun updateTabs() {
        val shouldShowTabs = meeting.pages.shouldShowPaginator()
        if (!shouldShowTabs) {
            ViewVisibility.collapse(tabLayout)
            return
        }
        tabLayout.removeAllTabs()
        ViewVisibility.show(tabLayout)
        val pageCount = meeting.pages.pageCount
        for (i in 0 until pageCount) {
            val tab = tabLayout.newTab()
            tabLayout.addTab(tab)
            if (i == meeting.pages.currentPage) {
                tab.select()
            }
        }
    }

    /**
     * Adding or removing a plugin rebuilds the strip and grid, while updates are ignored.
     */
    class PluginEventListener(private val gridView: GridView) : PluginListener {

        override fun onPluginAdded(plugin: WebPlugin) {
            super.onPluginAdded(plugin)
            gridView.refreshScreenShareAndActivePlugins()
        }

        override fun onPluginRemoved(plugin: WebPlugin) {
            super.onPluginRemoved(plugin)
            // A closed plugin's view goes with it: started again, it opens with a new token in a new view.
            gridView.pluginViews.remove(plugin.id)
            gridView.refreshScreenShareAndActivePlugins()
        }

        override fun onPluginUpdated(plugin: WebPlugin) {
        }
    }

    class MeetingEventListener(private val gridView: GridView) : ParticipantsListener {

        /**
         * Off the first page, only the grid is rebuilt and the strip is hidden. On the first page,
         * the full refresh handles both the strip and the grid.
         */
        override fun onActiveParticipantsChanged(active: List<Participant>) {
            super.onActiveParticipantsChanged(active)
            if (gridView.meeting.pages.currentPage != 0) {
                ViewVisibility.hide(gridView.screenShareContainer)
                gridView.updateGrid()
            } else {
                gridView.refreshScreenShareAndActivePlugins()
            }
        }

        override fun onParticipantsUpdated() {
            super.onParticipantsUpdated()
            gridView.refreshScreenShareAndActivePlugins()
        }
    }

    // keeps every default room state callback
    class RoomStateListener : MeetingListener

}
