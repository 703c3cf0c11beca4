/*
 * Empty view model that inherits all of its behaviour from BaseViewModel.
 */
package presenter

import com.prirevel.app.core.architecture.BaseViewModel

class VerificationViewModel : BaseViewModel()
