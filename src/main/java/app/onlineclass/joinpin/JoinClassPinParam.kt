package app.onlineclass.joinpin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the join-class-by-PIN screen: childId is the child being enrolled (parent view, null for
 * the user's own classes), pin a PIN to pre-fill.
 */
@Parcelize
class JoinClassPinParam(
    val childId: Int? = null,
    val pin: String = "",
) : Parcelable
