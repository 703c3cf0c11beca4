/*
 * Carries the target token, user model and student flag across a Parcel.
 */
package app.accountswitcher

import android.os.Parcelable
import app.certificate.UserModel
import kotlinx.parcelize.Parcelize

@Parcelize
class AccountSwitchParams(
    val targetToken: String,
    val userModel: UserModel,
    val isAsStudent: Boolean
) : Parcelable
