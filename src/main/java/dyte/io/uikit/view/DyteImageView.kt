/*
 * Inflates the same icon-button layout as DyteIconButtonView but applies no styling, leaving the
 * public container and icon for callers to configure.
 */
package dyte.io.uikit.view

import res.DyteIds
import res.DyteLayouts
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

class DyteImageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var llImageButtonContainer: LinearLayout;
    lateinit var ivLogo : ImageView;

    init {
        initViews()
    }

    private fun initViews() {
        inflate(context, DyteLayouts.view_icon_button, this)
        ivLogo = findViewById(DyteIds.ivLogo)
        llImageButtonContainer = findViewById(DyteIds.llImageContainer)
    }
}
