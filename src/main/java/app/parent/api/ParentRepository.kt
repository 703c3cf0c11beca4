/*
 * Defines the parent-side data operations the rest of the app uses, with ParentRepositoryImpl
 * backing them through ParentApiService.
 */
package app.parent.api

import app.certificate.EmailSettingResponse
import app.certificate.LoginAsChildResponse
import children.ChildrenModel
import children.LoginAsChildRequest
import children.ParentEmailBody
import app.response.Result
import app.response.SimpleMessage

interface ParentRepository {
    /**
     * Only this and loginAsChild return a Result carrying a SimpleMessage on failure. The other
     * methods return bare values, so callers must handle errors differently for each group.
     */
    suspend fun getChildrenList(): Result<List<ChildrenModel>, SimpleMessage>
    suspend fun addChildPin(childPin: String): SimpleMessage
    suspend fun addChildForm(
        name: String,
        userName: String,
        email: String,
        phone: String,
        password: String,
    ): SimpleMessage

    suspend fun removeChild(childId: Int): SimpleMessage
    suspend fun loginAsChild(
        request: LoginAsChildRequest,
    ): Result<LoginAsChildResponse, SimpleMessage>

    suspend fun parentEmailSetting(parentEmailBody: ParentEmailBody): EmailSettingResponse
}
