/*
 * View binding for the take-quiz screen: inflate builds the view tree, and the constructor looks
 * up each child view by id once, so every field refers into that one tree.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.prirevel.app.R
import com.prirevel.app.ui.widget.FloatingView

/**
 * Binding of the take-quiz screen (layout activity_take_quiz): the header row (back, progress,
 * timer, hint, flag), the progress bar, the question pager, the video sheet and the fullscreen
 * video container.
 */
class ActivityTakeQuizBinding private constructor(val root: View) {
    /**
     * Every id must exist in the inflated layout, because a null lookup result cannot be stored in
     * these non-null fields.
     */
    val ivBack: ImageView = root.findViewById(R.id.takequiz_iv_back)
    val tvProgress: TextView = root.findViewById(R.id.takequiz_tv_progress)
    val tvTimer: TextView = root.findViewById(R.id.takequiz_tv_timer)
    val ivHint: ImageView = root.findViewById(R.id.takequiz_iv_hint)
    val ivFlag: ImageView = root.findViewById(R.id.takequiz_iv_flag)
    val progressBar: ProgressBar = root.findViewById(R.id.takequiz_progress_bar)
    val viewpager: ViewPager2 = root.findViewById(R.id.takequiz_viewpager)
    val videoSheet: FloatingView = root.findViewById(R.id.takequiz_video_sheet)
    val youtubePlayerView: YouTubePlayerView = root.findViewById(R.id.takequiz_youtube_player_view)
    val llFullScreen: LinearLayout = root.findViewById(R.id.takequiz_ll_full_screen)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityTakeQuizBinding {
            // Inflating with false returns the layout's own root rather than the parent; it is
            // added by hand only when asked, and nothing is added if parent is null.
            val view = inflater.inflate(R.layout.take_quiz_screen, parent, false)
            if (attachToParent) parent?.addView(view)
            return ActivityTakeQuizBinding(view)
        }
    }
}
