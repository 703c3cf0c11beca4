/*
 * Fetches assignment data over HTTP with a Ktor client that is taken from the injected holder on
 * every call, so the methods keep no client or other state between requests. Each method builds an
 * HttpRequestBuilder step by step: path, query parameters through URLParams, a request timeout,
 * then the GET method. It then executes the request as an HttpStatement and reads the body as
 * SimpleResponse<AssignmentResponse>. The two methods differ only in path and parameter map.
 */
package app.assignment3

import javax.inject.Inject

import networking.URLParams
import app.network.response.SimpleResponse
import app.network3.ApiClientHolder
import assignments.AssignmentResponse
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class AssignmentAPIService @Inject constructor(private val networkService: ApiClientHolder) {
    suspend fun getAssignmentHome(
    ): SimpleResponse<AssignmentResponse> {
        val client = networkService.getClient()
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url("api/v3/assignments/home")
        // An empty map still goes through URLParams, so this request gets the same parameter
        // handling as the list call.
        requestBuilder.URLParams(mapOf())
        requestBuilder.timeout {
            // 60 * 1000 gives 60,000 ms, so the whole request gets one minute.
            requestTimeoutMillis = 60 * 1000
        }
        requestBuilder.method = HttpMethod.Get
        // body() takes its target type from the declared return type,
        // SimpleResponse<AssignmentResponse>.
        return HttpStatement(requestBuilder, client).execute().body()
    }

    suspend fun getAssignmentList(
        page: Int
    ): SimpleResponse<AssignmentResponse> {
        val client = networkService.getClient()
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url("api/v3/assignments")
        // The page value goes into the map as given; nothing here checks it for zero or negative
        // numbers.
        requestBuilder.URLParams(
            mapOf(
                "page" to page
            )
        )
        requestBuilder.timeout {
            requestTimeoutMillis = 60 * 1000
        }
        requestBuilder.method = HttpMethod.Get
        return HttpStatement(requestBuilder, client).execute().body()
    }
}
