/*
 * Custom view that shows a countdown card. showCountdown forwards all its arguments to the
 * presenter, which fills the view model, and setupViews binds that view model to the inflated
 * layout so its LiveData values appear on screen. Clicks are passed out through two replaceable
 * callbacks.
 */
package countdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import app.databinding2.ImageCardBinding2
import app.reminders.RewardType
import app.res2.LayoutIds
import com.prirevel.app.core.architecture.BaseView

class CountdownView constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<CountdownPresenter, CountdownViewModel>(context, attributeSet, defStyleAttr) {

    /**
     * Only assigned outside edit mode, so reading it in a layout preview throws.
     */
    lateinit var binding: ImageCardBinding2

    /**
     * Invoked when the icon view is clicked; it does nothing until the host replaces it.
     */
    var onCloseClicked: () -> Unit = {

    }

    var onButtonPanelClicked: () -> Unit = {

    }

    fun showCountdown(
        widgetType: RewardType,
        name: String,
        count: Int?,
        timeRemaining: Long, title: String,
        subTitle: String = "",
        @DrawableRes icon: Int,
        countFormat: String,
        isPremium: Boolean,
        isButtonPanelVisible: Boolean = false,
        buttonPanelText: String = "",
        countDownMessage: (milisUntilFinish: Long) -> String,
    ) {
        presenter.startCountdown(
            widgetType,
            name, count, timeRemaining,
            title, subTitle,
            icon, countFormat,
            countDownMessage,
            isPremium,
            isButtonPanelVisible,
            buttonPanelText,
        )
    }

    override fun setupViews() {

        // Layout previews get the plain layout with no binding or view model.
        if (isInEditMode) {

            addView(
                LayoutInflater.from(context).inflate(LayoutIds.image_card2, this, false)
            )
        } else {
            binding =
                ImageCardBinding2.inflate(LayoutInflater.from(context), this, false).also {
                    it.setImageModel(viewModel)
                    // Lets the binding observe the view model's LiveData with this view's
                    // lifecycle owner.
                    it.lifecycleOwner = lifecycleOwner
                    it.iconView.setOnClickListener {
                        onCloseClicked()
                    }
                    it.actionButton.setOnClickListener {
                        onButtonPanelClicked()
                    }
                    addView(it.root)
                }
        }
    }

    override fun createPresenter(): CountdownPresenter {
        return CountdownPresenter(this)
    }
}
