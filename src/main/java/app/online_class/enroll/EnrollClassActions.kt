/*
 * Decides the call-to-action label and what tapping it does, from ClassType and the user's premium
 * flag. getTypeLabel and openEnrollFlow branch on the same cases, so the JOIN label leads to the
 * confirmation popup, the paid label to the purchase dialog and the locked label to the upgrade
 * card.
 */
package app.online_class.enroll

import javax.inject.Inject

import android.app.Activity
import app.preference.UserSharedPreference
import androidx.appcompat.app.AppCompatActivity
import app.classes.ClassInfo
import app.classes.Tab
import popup.PopupDialogFragment
import popup.PopupDialogParam
import app.purchase.compose.PurchaseClassFragment
import app.resources.ResourceProvider
import app.resources2.StringIds
import premium.upsell.UpgradeWidgetCard
import com.prirevel.app.online_class.detail_class.DetailOnlineClassActivity
import com.prirevel.app.online_class.preview_class.PreviewClassData
import mapper.PreviewClassMapper

/**
 * PreviewClassActions implementation that opens the class directly.
 * Free and unlocked premium classes open a confirmation popup, paid classes a purchase dialog,
 * locked premium classes an upgrade card.
 */
class EnrollClassActions @Inject constructor(
    private val resourceService: ResourceProvider,
    private val userSharedPreference: UserSharedPreference,
    private val bridge: PreviewClassMapper,
) : PreviewClassActions {

    /**
     * Read on every call rather than cached, so a premium status change shows on the next label
     * lookup or tap.
     */
    private fun isPremiumUnlocked(): Boolean = userSharedPreference.user.isPremium

    override fun getTypeLabel(type: PreviewClassData.ClassType): String {

        // This when is an expression, so it must cover every ClassType, and a new constant needs a
        // label before it compiles. Example: a PREMIUM class for a premium user gets JOIN, like
        // FREE.
        return when (type) {
            PreviewClassData.ClassType.FREE -> resourceService.getString(StringIds.LABEL_JOIN)
            PreviewClassData.ClassType.PAID -> resourceService.getString(StringIds.LABEL_PAID)
            PreviewClassData.ClassType.PREMIUM -> if (isPremiumUnlocked())
                resourceService.getString(StringIds.LABEL_JOIN) else resourceService.getString(StringIds.LABEL_PREMIUM_LOCKED)
        }
    }

    override fun openEnrollFlow(param: PreviewClassData, activity: AppCompatActivity) {
        when (param.classType) {
            PreviewClassData.ClassType.FREE -> showDetailDialog(param, activity)
            PreviewClassData.ClassType.PAID -> showPaidEnrollDialog(activity, param)
            PreviewClassData.ClassType.PREMIUM -> {
                if (isPremiumUnlocked())
                    showDetailDialog(param, activity)
                else
                    UpgradeWidgetCard.showCard(
                        activity,
                        resourceService.getString(StringIds.PREMIUM_LOCKED_TITLE),
                        resourceService.getString(StringIds.PREMIUM_LOCKED_MESSAGE)
                    )
            }
        }
    }

    private fun showDetailDialog(param: PreviewClassData, activity: AppCompatActivity) {
        // This is the class's own Int flag, separate from ClassType: only 1 gives true, and 0 or
        // any other value gives false.
        val isPremium = param.isPremium == 1
        val dialog = PopupDialogFragment.newInstance(
            PopupDialogParam(param.className, param.classSlug, isPremium)
        )
        // The detail screen opens only from the positive button, and no other button handler is
        // set here.
        dialog.setOnPositive {
            launchDetailActivity(activity, param)
        }
        dialog.show(activity.supportFragmentManager, null)
    }

    private fun launchDetailActivity(activity: AppCompatActivity, dataPreview: PreviewClassData) {
        val tabBoard = if (dataPreview.isHaveLiveTuition) Tab.LIVE else Tab.NOTICE_BOARD
        // The current activity is not finished, so it stays beneath the detail screen.
        activity.startActivity(
            DetailOnlineClassActivity.createIntent(
                context = activity,
                param = ClassInfo(
                    slug = dataPreview.classSlug,
                    className = dataPreview.className,
                    isPremium = dataPreview.isPremium,
                    classImageUrl = dataPreview.classIconUrl,
                    classDescription = dataPreview.classDescription,
                    color1 = dataPreview.color1,
                    color2 = dataPreview.color2,
                    tab = tabBoard,
                    isBackToMyClass = true,
                ),
            ),
        )
    }

    private fun showPaidEnrollDialog(activity: AppCompatActivity, param: PreviewClassData) {
        // PreviewClassMapper turns the preview data into the argument the purchase fragment takes.
        // The callback is set before show.
        val fragment = PurchaseClassFragment.newInstance(bridge.map(param))
        fragment.onPurchased = { finishWithSuccess(fragment, activity) }
        fragment.show(activity.supportFragmentManager, null)
    }

    private fun finishWithSuccess(fragment: PurchaseClassFragment, activity: AppCompatActivity) {
        // The result is set before finish so that a caller that started this activity for a result
        // receives RESULT_OK.
        fragment.dismiss()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
