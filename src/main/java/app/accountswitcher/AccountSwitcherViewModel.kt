/*
 * Empty view model that fills the presenter's generic type parameter.
 */
package app.accountswitcher

import com.prirevel.app.core.architecture.BaseViewModel

class AccountSwitcherViewModel : BaseViewModel() {
}
