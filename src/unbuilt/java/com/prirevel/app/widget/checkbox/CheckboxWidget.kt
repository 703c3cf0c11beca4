/*
 * Sets the widget's button drawable, vertical centering and resource-based left padding once at
 * construction, keeping the other padding values.
 */
package com.prirevel.app.widget.checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.f_2

import di.n_2

import gh.g_2

import i.a_2

class CheckboxWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = a_2.r,
) : f_2(context, attrs, defStyleAttr) {
    
    init {
        // Runs after the superclass constructor, so these values override any set from attrs or
        // the default style.
        initView()
    }
    
    private fun initView() {
        setButtonDrawable(g_2.j)
        gravity = Gravity.CENTER_VERTICAL
        setPadding(resources.getDimensionPixelSize(n_2.g), paddingTop, paddingRight, paddingBottom)
    }
}
