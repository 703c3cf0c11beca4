/*
 * Drives a countdown card: startCountdown copies the supplied display values into a
 * CountdownViewModel and then runs a one-second CountDownTimer whose ticks write formatted text
 * into the same view model. The view model comes from ViewModelProvider under the given id, so it
 * is scoped to the store owner. At most one timer is held, and both starting again and detaching
 * the view cancel the current one.
 */
package countdown

import android.os.CountDownTimer
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.reminders.RewardType
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import java.util.concurrent.TimeUnit

class CountdownPresenter constructor(coreView: CoreView) : CorePresenter<CountdownViewModel>(coreView) {



    /**
     * Null until the first startCountdown call, and replaced on each later call.
     */
    private var countdownTimer: CountDownTimer? = null

    override fun onViewDetached() {
        super.onViewDetached()

        // Stops further ticks from writing into the view model once the view is gone.
        countdownTimer?.cancel()
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner
    ): CountdownViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(
            id,
            CountdownViewModel::class.java
        )
    }

    fun startCountdown(
        widgetType: RewardType,
        name: String,
        count: Int?,
        timeRemaining: Long,
        title: String,
        subTitle: String,
        @DrawableRes icon: Int,
        countFormat: String,
        countDownMessage: (milisUntilFinish: Long) -> String,
        isPremium: Boolean,
        isButtonPanelVisible: Boolean,
        buttonPanelText: String,
    ) {
        viewModel.count.value = count

        viewModel.name.value = name
        viewModel.title.value = title
        viewModel.icon.value = icon

        //clear the countdown text until the first tick.
        viewModel.countText.value = ""
        viewModel.countFormat.value = countFormat
        viewModel.premium.value = isPremium
        viewModel.widgetType.value = widgetType
        viewModel.count.refresh()
        viewModel.subTitle.value = subTitle
        viewModel.buttonPanelVisible.value = isButtonPanelVisible
        viewModel.buttonPanelText.value = buttonPanelText

        // The old timer is cancelled before it is replaced, so it cannot keep overwriting
        // countText.
        countdownTimer?.cancel()

        // timeRemaining is in milliseconds; for example, 90000 gives about ninety ticks one second
        // apart, then onFinish.
        countdownTimer = object : CountDownTimer(
            timeRemaining,
            TimeUnit.SECONDS.toMillis(1)
        ) {
            override fun onFinish() {

                //default the count to one when the countdown has finished.
                viewModel.count.value = viewModel.count.value ?: 1
            }

            override fun onTick(miliseUntilFinish: Long) {

                viewModel.countText.value = countDownMessage(miliseUntilFinish)
            }
        }

        countdownTimer?.start()
    }
}
