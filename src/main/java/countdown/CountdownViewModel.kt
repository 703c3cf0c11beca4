/*
 * Holds the countdown card's state as LiveData fields set by the presenter, plus values derived
 * from them for the layout.
 */
package countdown

import app.reminders.RewardType
import app.util2.DerivedLiveData
import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class CountdownViewModel : BaseViewModel() {


    val subTitle = RefreshableLiveData("")
    val countFormat = RefreshableLiveData("")
    val countText = RefreshableLiveData("")

    val count = RefreshableLiveData<Int?>(null)
    val name = RefreshableLiveData("")
    val title = RefreshableLiveData("")
    val icon = RefreshableLiveData<Int?>(null)
    val premium = RefreshableLiveData(false)
    val widgetType = RefreshableLiveData<RewardType?>(null)
    val buttonPanelText = RefreshableLiveData("")
    val buttonPanelVisible = RefreshableLiveData(false)

    /**
     * For example, count 3 with format "days" gives "3 days", while count 5 or null gives just
     * "days".
     */
    val countLabel = DerivedLiveData(count, countFormat) {

        if (count.value == null) {
            countFormat.value
        } else {
            when (count.value) {
                // a count of five shows the format text without the number
                5 -> {
                    countFormat.value
                }
                null -> {
                    null
                }
                else -> {
                    count.value?.toString() + " " + countFormat.value
                }
            }
                ?: ""
        }
    }

    /**
     * Premium users see the subtitle; others see the ticking countdown text.
     */
    val displayText = DerivedLiveData(subTitle, premium, countText) {
        if (premium.value) {
            subTitle.value
        } else {
            countText.value
        }
    }

    /**
     * For LIVES the action is enabled only for non-premium users; for other types it needs
     * countdown text or premium.
     */
    val actionEnabled = DerivedLiveData(countText, premium) {

        if (widgetType.value == RewardType.LIVES)
            !premium.value
        else {
            countText.value.isNotEmpty() || premium.value
        }
    }

    /**
     * True only for the STREAK widget type.
     */
    val streakVisible = DerivedLiveData(widgetType) {
        widgetType.value == RewardType.STREAK
    }

    /**
     * Shown only when there is no count and the user is premium.
     */
    val premiumPromptVisible = DerivedLiveData(count, premium) {
        count.value == null && premium.value
    }
}
