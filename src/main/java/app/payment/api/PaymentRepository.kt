/*
 * Wraps each PaymentApi call in CoreRepository's safeApiCall, which turns the SimpleResponse into
 * a Result holding either data or a SimpleMessage. Passcode and history calls hand that Result to
 * the caller. Info instead unwraps it through getOrThrow.
 */
package app.payment.api

import javax.inject.Inject

import app.network5.CoreRepository
import app.network5.getOrThrow
import app.response.Result
import app.response.SimpleMessage
import com.prirevel.app.model.payment.PaymentHistoryModel
import com.prirevel.app.model.payment.PaymentInfoResponse
import app.payment.model.PasscodeResponse

/**
 * Payment repository class that encapsulates payment-related data operations
 */
class PaymentRepository @Inject constructor(
  private val paymentApiService: PaymentApi
) : CoreRepository() {

  /**
   * Apply passcode
   */
  suspend fun applyPasscode(passcode: String): Result<PasscodeResponse, SimpleMessage> =
    safeApiCall {
      paymentApiService.applyPasscode(passcode)
    }

  /**
   * Get payment history
   */
  suspend fun getHistory(): Result<List<PaymentHistoryModel>, SimpleMessage> =
    safeApiCall {
      paymentApiService.getHistory()
    }

  /**
   * Get payment info
   */
  suspend fun getInfo(): PaymentInfoResponse =
    safeApiCall {
      // Unlike the other two methods, this one gives the caller no Result, so any failure handling
      // rests on getOrThrow.
      paymentApiService.getInfo()
    }.getOrThrow()
}
