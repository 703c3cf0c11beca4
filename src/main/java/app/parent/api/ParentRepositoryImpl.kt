/*
 * Adapts each ParentApiService call to the ParentRepository contract by running it inside the
 * inherited safeApiCall. Two methods hand the resulting Result to callers unchanged. The others
 * unwrap it with getOrThrow, so the caller receives the plain response value.
 */
package app.parent.api

import app.certificate.EmailSettingResponse
import app.certificate.LoginAsChildResponse
import app.network5.CoreRepository
import app.network5.getOrThrow
import children.ChildrenModel
import children.LoginAsChildRequest
import children.ParentEmailBody
import app.response.Result
import app.response.SimpleMessage

/**
 * Default implementation for [ParentRepository] that performs the parent-related backend calls
 * through [ParentApiService].
 *
 * Each call is wrapped by the [CoreRepository]'s safe API call.
 */
internal class ParentRepositoryImpl(
    private val parentApiService: ParentApiService,
) : CoreRepository(), ParentRepository {
    /**
     * Returned as-is, so the caller sees both the success value and the SimpleMessage error case.
     */
    override suspend fun getChildrenList(): Result<List<ChildrenModel>, SimpleMessage> =
        safeApiCall { parentApiService.getChildrenList() }

    override suspend fun addChildForm(
        name: String,
        userName: String,
        email: String,
        phone: String,
        password: String,
    ): SimpleMessage =
        safeApiCall {
            // The userName parameter is sent as the username form field.
            parentApiService.addChildForm(name, userName, email, phone, password)
        }.getOrThrow()

    override suspend fun addChildPin(childPin: String): SimpleMessage = safeApiCall {
        parentApiService.addChildPin(childPin)
    }.getOrThrow()

    /**
     * Unlike getChildrenList, the Result is unwrapped here, so the signature can return a bare
     * SimpleMessage.
     */
    override suspend fun removeChild(childId: Int): SimpleMessage {
        return safeApiCall {
            parentApiService.removeChild(childId)
        }.getOrThrow()
    }

    override suspend fun loginAsChild(
        request: LoginAsChildRequest,
    ): Result<LoginAsChildResponse, SimpleMessage> {
        return safeApiCall {
            parentApiService.loginAsChild(request)
        }
    }

    override suspend fun parentEmailSetting(parentEmailBody: ParentEmailBody): EmailSettingResponse {
        return safeApiCall { parentApiService.updateEmailSetting(parentEmailBody) }.getOrThrow()
    }

}
