/*
 * Inflates the peer layout as the single child of this LinearLayout. It keeps references to the
 * video container, the initials view and the name tag found inside it.
 */
package dyte.io.uikit.view

import res.DyteIds
import res.DyteLayouts
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

class DytePeerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private lateinit var videoContainer: FrameLayout
    private lateinit var initialsView: DyteLabelBackGroundView
    private lateinit var nameTagView: NameTagView

    init {
        initViews()
    }

    private fun initViews() {
        // Passing this as parent with attachToRoot false keeps the layout root's own layout
        // params. addView then attaches the inflated root as a child.
        LayoutInflater.from(context)
            .inflate(DyteLayouts.view_peer, this, false)
            .also { addView(it) }
        // These lookups run after addView, because findViewById only searches views already in
        // this hierarchy.
        videoContainer = findViewById(DyteIds.flVideoContainer)
        initialsView = findViewById(DyteIds.tvInitials)
        nameTagView = findViewById(DyteIds.ntNameTag)
    }
}
