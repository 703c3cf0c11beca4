/*
 * Declares the Retrofit endpoints for applying a payment passcode and reading payment history and
 * info. Each is a suspend call marked @Authenticated whose body comes back wrapped in
 * SimpleResponse.
 */
package app.payment.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import app.network.converter.Authenticated
import app.response.SimpleResponse
import com.prirevel.app.model.payment.PaymentHistoryModel
import com.prirevel.app.model.payment.PaymentInfoResponse
import app.payment.model.PasscodeResponse

interface PaymentApi {
    /**
     * Sends the passcode as a form-encoded field named passcode in the POST body.
     */
    @Authenticated
    @FormUrlEncoded
    @POST("api/v2/payment/passcode-apply")
    suspend fun applyPasscode(@Field("passcode") passcode: String): SimpleResponse<PasscodeResponse>

    @Authenticated
    @GET("api/v3/payment/history")
    suspend fun getHistory(): SimpleResponse<List<PaymentHistoryModel>>

    @Authenticated
    @GET("api/v3/payment/info")
    suspend fun getInfo(): SimpleResponse<PaymentInfoResponse>
}
