/*
 * An AppCompat spinner that calls the public onInitialize hook once from its constructor, through
 * initialize. It also exposes a GradientDrawable.
 */
package dyte.io.uikit.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

class SpinnerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatSpinner(context, attrs) {

    val shape: GradientDrawable = GradientDrawable()

    init {
        initialize()
    }

    /**
     * Runs during construction, so anything onInitialize touches must already exist at that point.
     */
    private fun initialize() {
        onInitialize()
    }

    fun onInitialize(){

    }
}
