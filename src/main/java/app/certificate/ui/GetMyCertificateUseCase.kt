/*
 * Fetches one page of certificates off the main thread, maps each raw entry through the bridge and
 * returns it joined to the items already shown, together with the request to make next. Paging
 * walks my certificates first and then the collection, so a caller keeps passing back the returned
 * type and page until no next request comes back.
 */
package app.certificate.ui

import javax.inject.Inject

import app.certificate.CertificateItem
import app.certificate.bridge.CertificateItemBridge
import app.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMyCertificateUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val certificateItemBridge: CertificateItemBridge
) {
    enum class CertificateType(val value: String) {
        MY_CERTIFICATE("my-certificate"),
        COLLECTION("collection");
    }

    class PageResult(
        val nextRequest: NextRequest?,
        val result: List<CertificateItem>
    ) {
        class NextRequest(
            val type: CertificateType,
            val page: Int
        )
    }

    suspend fun loadPage(
        type: CertificateType,
        page: Int,
        existingData: List<CertificateItem>
    ): PageResult {
        val response = withContext(Dispatchers.IO) {
            userRepository.getCertificates(type.value, page)
        }

        // Both stay null when a collection page reports no next page, which makes the result end
        // paging.
        var nextType: CertificateType? = null
        var nextPage: Int? = null
        if (!response.nextPage) {
            // My certificates are exhausted: continue with the collection from its first page
            if (type == CertificateType.MY_CERTIFICATE) {
                nextType = CertificateType.COLLECTION
                nextPage = 1
            }
        } else {
            nextPage = page + 1
            nextType = type
        }

        // Earlier items come first, so 20 existing items plus 10 fetched give a list of 30.
        val items = existingData + response.list.map {
            certificateItemBridge.toCertificateItem(it)
        }
        return PageResult(
            if (nextType != null && nextPage != null)
                PageResult.NextRequest(nextType, nextPage)
            else
                null,
            items
        )
    }
}
