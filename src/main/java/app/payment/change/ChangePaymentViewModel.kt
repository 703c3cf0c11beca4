/*
 * Holds the change-payment screen's state, all of it from BaseViewModel.
 */
package app.payment.change

import com.prirevel.app.core.architecture.BaseViewModel

class ChangePaymentViewModel : BaseViewModel() {

}
