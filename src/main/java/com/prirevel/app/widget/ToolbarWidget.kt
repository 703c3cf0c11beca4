/*
 * Toolbar that inflates its own layout into itself at construction and exposes a custom title text
 * view and a back icon, whose clicks are passed to an optional callback.
 */
package com.prirevel.app.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.prirevel.app.R

class ToolbarWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {

    /**
     * These lazy lookups first run during init, which happens after the layout has been inflated
     * into this view.
     */
    private val toolbarBack by lazy { findViewById<ImageView>(R.id.toolbar_back) }
    private val textTitle by lazy { findViewById<TextView>(R.id.toolbar_title) }

    var onBackClickListener: (() -> Unit)? = null

    val titleText: String
        get() = textTitle.text.toString()

    init {
        inflateLayout(context)
    }

    /**
     * Writes the custom title view rather than the title drawn by Toolbar itself.
     */
    fun setTitle(title: String?) {
        textTitle.text = title
    }

    fun setLeftToolbarIcon(drawable: Drawable?) {
        toolbarBack.setImageDrawable(drawable)
    }

    private fun inflateLayout(context: Context) {
        inflate(context, R.layout.toolbar, this)
        bindClicks()
    }

    private fun bindClicks() {
        toolbarBack.setOnClickListener { handleBackClick() }
    }

    private fun handleBackClick() {
        // Does nothing when no listener is set.
        onBackClickListener?.invoke()
    }

}
