/*
 * Shows HTML text cut to a set number of lines, with a show-more row beneath it. Attributes are
 * read once in init. A global layout listener then uses the laid-out line count to decide whether
 * the row appears. Each click on the row flips isExpanded, which swaps the line limit, the label
 * and the arrow rotation inside an animated transition.
 */
package com.prirevel.app.core.ui.widget.text

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import app.databinding.ContentBinding
import app.resources2.StringIds
import app.resources2.StyleableAttrs
import app.resources2.ColorIds

class TextViewExpandable(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding = ContentBinding.inflate(LayoutInflater.from(context), this, true)
    private var isExpanded = false
    /**
     * Collapsed line limit. Init replaces it with the maxLines attribute, which also defaults to
     * 5.
     */
    private var maxLines = 5
    /**
     * Last html value the layout check ran for. It starts empty, so the first layout after init
     * runs the check.
     */
    private var currentText: String = ""
    private var backgroundColor: Int = 0
    /**
     * Always returns true, so the tap counts as handled even when src is null or empty and nothing
     * is opened.
     */
    private fun handleLinkClick(view: View, htmlTagName: String?, src: String?): Boolean {
        if (src.isNullOrEmpty()) return true
        openUrl(src)
        return true
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        ContextCompat.startActivity(context, intent, null)
    }

    private fun resetBackgroundColor() {
        backgroundColor = ContextCompat.getColor(context, android.R.color.transparent)
        binding.llShowMore.setBackgroundColor(backgroundColor)
    }

    private fun setupToggle() {
        val localBinding = binding
        // setupToggle runs last in init, so this transparent color replaces the color read from
        // the background attribute.
        resetBackgroundColor()
        binding.llShowMore.setOnClickListener { toggle(localBinding, it) }
    }

    private fun toggle(b: ContentBinding, view: View) {
        TransitionManager.beginDelayedTransition(b.root as ViewGroup)
        // isExpanded still holds the state from before this click. It is flipped only after the
        // views are updated.
        if (isExpanded) {
            b.htmlText.maxLines = maxLines
            b.text.text = ContextCompat.getString(context, StringIds.showMore)
            b.image.rotation = 0f
        } else {
            b.htmlText.maxLines = Int.MAX_VALUE
            b.text.text = ContextCompat.getString(context, StringIds.showLess)
            b.image.rotation = 180f
        }
        isExpanded = !isExpanded
    }

    init {
        binding.text.text = ContextCompat.getString(context, StringIds.showMore)

        context.obtainStyledAttributes(attrs, StyleableAttrs.expandableAttrs).apply {
            maxLines = getInt(StyleableAttrs.maxLinesAttr, 5)
            val html = getString(StyleableAttrs.htmlAttr)
            getResourceId(StyleableAttrs.iconAttr, 0)
            backgroundColor = getColor(
                StyleableAttrs.backgroundColorAttr, ContextCompat.getColor(context, ColorIds.defaultBackground)
            )
            binding.llShowMore.setBackgroundColor(backgroundColor)
            // Every read from the typed array comes before recycle. The listener below captures
            // only the local html, not the array.
            recycle()

            binding.htmlText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Show the toggle only when the laid-out text exceeds the collapsed line limit
                    if (currentText != html && !isExpanded) {
                        currentText = html.orEmpty()
                        // Example: with maxLines 5, text laid out on 8 lines shows the row, and
                        // text on 4 lines hides it. When html is null, the comparison with
                        // currentText stays true, so this check reruns on every layout while
                        // collapsed.
                        binding.htmlText.lineCount.also {
                            binding.llShowMore.visibility =
                                if (it > maxLines) VISIBLE else GONE
                        }
                        binding.htmlText.maxLines = maxLines
                    }
                }
            })

            if (html != null) {
                binding.htmlText.setHtml(html)
                binding.htmlText.setOnClickATagListener(::handleLinkClick)
                binding.htmlText.maxLines = maxLines
            }
        }

        setupToggle()
    }
}
