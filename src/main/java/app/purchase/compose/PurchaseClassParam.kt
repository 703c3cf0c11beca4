/*
 * Holds, as a Parcelable, the teacher, price, class, slug and support details of a class purchase
 * together with the chosen children, each of them a ChildProfile parcelled along with it.
 */
package app.purchase.compose

import android.os.Parcelable
import app.classes.ClassInfo
import kotlinx.parcelize.Parcelize

/**
 * Arguments for purchasing an online class for one or more children.
 */
@Parcelize
class PurchaseClassParam(
    val teacherName: String,
    val price: String,
    val striketroughPrice: String?,
    val className: String,
    val classSlug: String,
    val supportUrl: String,
    val detailOnlineClassParam: ClassInfo,
    val child: List<ChildProfile>,
    val goToDetailWhenFinish: Boolean,
) : Parcelable {

    /**
     * Its id is the value the presenter collects into the parent-linked purchase request.
     */
    @Parcelize
    class ChildProfile(
        val id: Int,
        val name: String,
        val subscriptionType: String,
        val avatar: String,
    ) : Parcelable
}
