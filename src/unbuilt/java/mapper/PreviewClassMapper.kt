package mapper

import app.classes.ClassInfo
import app.classes.Tab
import com.prirevel.app.online_class.preview_class.PreviewClassData
import app.purchase.compose.PurchaseClassParam

class PreviewClassMapper {
    /**
     * By default there are no child profiles, and the flow goes to the detail screen when
     * finished.
     */
    fun map(
        param: PreviewClassData,
        child: List<PurchaseClassParam.ChildProfile> = listOf(),
        goToDetailWhenFinish: Boolean = true,
    ): PurchaseClassParam {
        // salePrice is classActualPrice only for discounted classes and null otherwise. isEnrolled
        // is always true. The tab opens on LIVE when the class had live tuition, otherwise
        // NOTICE_BOARD.
        return PurchaseClassParam(
            tutorName = param.tutorName,
            classPrice = param.classPrice,
            classSlug = param.classSlug,
            helpSupportUrl = param.helpSupportUrl,
            className = param.className,
            salePrice = if (param.isDiscount) param.classActualPrice else null,
            goToDetailWhenFinish = goToDetailWhenFinish,
            classInfo = ClassInfo(
                classUrl = param.classSlug,
                classTitle = param.className,
                isPremiumClass = param.isPremium,
                classIconUrl = param.classIconUrl,
                classDescription = param.classDescription,
                colorPrimaryHex = param.primaryColorCode,
                colorSecondaryHex = param.secondaryColorCode,
                isEnrolled = true,
                selectedTab = if (param.isHadLiveTuition) Tab.LIVE else Tab.NOTICE_BOARD,
            ),
            children = child,
        )
    }
}
