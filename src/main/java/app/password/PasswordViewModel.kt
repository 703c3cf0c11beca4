/*
 * Declares an empty view model whose state and behavior come from BaseViewModel.
 */
package app.password

import com.prirevel.app.core.architecture.BaseViewModel

class PasswordViewModel : BaseViewModel() {
}
