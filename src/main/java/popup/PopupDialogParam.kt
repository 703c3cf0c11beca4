package popup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments of [PopupDialogFragment]: the class to join, its slug and whether it is a premium class.
 */
@Parcelize
class PopupDialogParam(
    val className: String,
    val classSlug: String,
    val isPremium: Boolean
) : Parcelable
