/*
 * Declares the parent-account HTTP endpoints as suspend functions that Retrofit implements at
 * runtime. Each is marked @Authenticated and returns a SimpleResponse wrapper.
 * ParentRepositoryImpl calls them inside its safeApiCall wrapper. The form endpoints send
 * url-encoded fields, while login-as-child and email settings send a body serialized by the
 * Retrofit instance's converter.
 */
package app.parent.api

import app.certificate.EmailSettingResponse
import app.certificate.LoginAsChildResponse
import app.network.converter.Authenticated
import children.ChildrenModel
import children.LoginAsChildRequest
import children.ParentEmailBody
import app.response.SimpleMessage
import app.response.SimpleResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ParentApiService {


    @Authenticated
    @GET("api/v3/parent")
    suspend fun getChildrenList(): SimpleResponse<List<ChildrenModel>>


    @Authenticated
    @FormUrlEncoded
    @POST("api/v3/parent/add-child/form")
    suspend fun addChildForm(
        @Field("name") name: String,
        @Field("username") username: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("password") password: String,
    ): SimpleResponse<SimpleMessage>


    @Authenticated
    @FormUrlEncoded
    @POST("api/v3/parent/add-child/pin")
    suspend fun addChildPin(
        @Field("pin") pin: String,
    ): SimpleResponse<SimpleMessage>

    /**
     * The child id goes into the URL path, and this POST carries no body.
     */
    @Authenticated
    @POST("api/v3/parent/remove-child/{childId}")
    suspend fun removeChild(
        @Path("childId") childId: Int,
    ): SimpleResponse<SimpleMessage>

    @Authenticated
    @POST("api/v3/parent/login-as-child")
    suspend fun loginAsChild(
        @Body request: LoginAsChildRequest,
    ): SimpleResponse<LoginAsChildResponse>

    @Authenticated
    @POST("api/v3/parent/email-setting")
    suspend fun updateEmailSetting(
        @Body body: ParentEmailBody
    ): SimpleResponse<EmailSettingResponse>
}
