package com.prirevel.app.widget.expandable

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding2.FrameBinding

/**
 * Collapsible section: a header (widget_expandable_layout, its label from android:text) above the
 * child views declared in the layout. Tapping the header shows or hides the children; it starts
 * collapsed.
 */
class AccordionWidget(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    // Inflated before the layout's children are added, so the header stays the first child.
    private val header = FrameBinding.inflate(LayoutInflater.from(context), this, true)
    private var isExpanded = false

    init {
        orientation = VERTICAL
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            header.labelView.text = getText(0)
            recycle()
        }
        header.root.setOnClickListener {
            isExpanded = !isExpanded
            applyState()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        applyState()
    }

    private fun applyState() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== header.root) child.visibility = if (isExpanded) VISIBLE else GONE
        }
        header.iconView.rotation = if (isExpanded) 180f else 0f
    }
}
