/*
 * Turns preview-screen class data into the parameters of the purchase flow. The nested ClassInfo
 * describes the class detail that can be opened once the purchase finishes.
 */
package mapper

import javax.inject.Inject

import app.classes.ClassInfo
import app.classes.Tab
import com.prirevel.app.online_class.preview_class.PreviewClassData
import app.purchase.compose.PurchaseClassParam

class PreviewClassMapper @Inject constructor() {
    /**
     * By default no child profiles are passed and the detail screen opens when the purchase
     * finishes.
     */
    fun map(
        param: PreviewClassData,
        child: List<PurchaseClassParam.ChildProfile> = listOf(),
        goToDetailWhenFinish: Boolean = true,
    ): PurchaseClassParam {
        // The actual price is shown struck through only for discounted classes, and is otherwise
        // null. The detail opens as already joined, on the live tab when the class has live
        // tuition and on the notice board otherwise.
        return PurchaseClassParam(
            teacherName = param.tutorName,
            price = param.classPrice,
            classSlug = param.classSlug,
            supportUrl = param.helpSupportUrl,
            className = param.className,
            striketroughPrice = if (param.isDiscount) param.classActualPrice else null,
            goToDetailWhenFinish = goToDetailWhenFinish,
            detailOnlineClassParam = ClassInfo(
                slug = param.classSlug,
                className = param.className,
                isPremium = param.isPremium,
                classImageUrl = param.classIconUrl,
                classDescription = param.classDescription,
                color1 = param.color1,
                color2 = param.color2,
                hasJoin = true,
                tab = if (param.isHaveLiveTuition) Tab.LIVE else Tab.NOTICE_BOARD,
            ),
            child = child,
        )
    }
}
