/*
 * Wraps suspend service calls into Result values. A returned response converts through its own
 * toResult. A thrown retrofit HttpException becomes an Error carrying the status code plus a
 * message or typed error parsed from the error body. Any other throwable becomes an Error without
 * them. isGatewayTimeout then classifies the Errors these wrappers produce.
 */
package app.network5

import android.util.Log
import json.JsonProvider
import app.response.Result
import app.response.SimpleMessage
import app.response.SimpleResponse
import app.response.SimpleResponseCustomError
import app.serialization.SerializationConfigFactory
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException
import java.io.IOException
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer

abstract class CoreRepository {

    private class ErrorResponseType : TypeToken<SimpleResponse<Any>>()
    /**
     * Parses the error body as a SimpleResponse and returns its getError(); a missing body or any
     * parse exception yields null.
     */
    private fun parseErrorCode(e: HttpException): SimpleMessage? {
        var error: SimpleMessage? = null
        try {
            error = e.response()?.errorBody()?.string()?.let { j ->
                Gson().fromJson<SimpleResponse<Any>>(j, ErrorResponseType().type).getError()
            }
        } catch (exception: Exception) {
            // An unreadable error body leaves the message unset.
        }
        return error
    }

    @OptIn(InternalSerializationApi::class)
    private fun <E : Any> parseErrorBody(errorBody: HttpException, errorClass: KClass<E>): E? {
        return try {
            errorBody.response()?.errorBody()?.string()?.let { json ->
                if (SerializationConfigFactory.create(false).isUseSerialization()) {
                    val element = Gson().fromJson(json, JsonObject::class.java)
                        ?.get("error")
                        ?.toString()
                    JsonProvider.json().decodeFromString(errorClass.serializer(), element!!)
                } else {
                    Gson().fromJson(json, JsonObject::class.java)?.let {
                        Gson().fromJson<E>(it.get("error"), errorClass.java)
                    }
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun <T> simpleSafeApiCall(responseFunction: suspend () -> SimpleResponse<T>): Result<T, SimpleMessage> {
        return try {
            val response = responseFunction()
            response.toResult()
        } catch (throwable: Throwable) {
            // Every failure is logged under the "CORE" tag before being classified.
            Log.e("CORE", null, throwable)
            if (throwable is HttpException) {
                Result.Error(parseErrorCode(throwable), throwable.code(), throwable)
            } else {
                Result.Error(throwable = throwable)
            }
        }
    }

    /**
     * Runs the service call: the body becomes Success, and an HTTP failure becomes an Error with
     * the status code and the error body's message, any other failure an Error without them.
     */
    suspend fun <T> safeApiCall(call: suspend () -> SimpleResponse<T>): Result<T, SimpleMessage> =
        simpleSafeApiCall(call)


    /**
     * The returned value becomes Success as is, with no toResult. Any throwable, HttpException
     * included, becomes an Error with no code or parsed message.
     */
    suspend fun <T> simpleSafeApiCallToCore(response: suspend () -> T): Result<T, SimpleMessage> {
        return try {
            Result.Success(response())
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            Result.Error(throwable = throwable)
        }
    }

    /**
     * Same flow as simpleSafeApiCall, but the HTTP error body's "error" member is parsed into the
     * caller's errorClass instead of a SimpleMessage.
     */
    suspend fun <T, E : Any> simpleCustomErrorSafeApiCall(
        responseFunction: suspend () -> SimpleResponseCustomError<T, E>,
        errorClass: KClass<E>,
    ): Result<T, E> {
        return try {
            val response = responseFunction()
            response.toResult()
        } catch (t: Throwable) {
            if (t is HttpException) {
                Result.Error(parseErrorBody(t, errorClass), t.code(), t)
            } else {
                Result.Error(throwable = t)
            }
        }
    }

    /**
     * A transport IOException or an HTTP 504 both count as a gateway timeout, and Success is
     * always false. For example, an HttpException with status 504 caught by simpleSafeApiCall
     * gives Error(code = 504), so this returns true.
     */
    fun <T, E> Result<T, E>.isGatewayTimeout(): Boolean {
        return when {
            this !is Result.Error -> false
            throwable is IOException -> true
            code == 504 -> true
            else -> false
        }
    }
}
