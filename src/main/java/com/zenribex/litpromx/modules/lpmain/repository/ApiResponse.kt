/*
 * Runs one API call for a repository and wraps the outcome in a DataBundle: the body as data, or
 * an error message for the user. HTTP errors carry their status code and, when the server sent
 * one, its own message; a call that takes longer than connectTimeOutSeconds is cancelled and
 * reported as a timeout.
 */
package com.zenribex.litpromx.modules.lpmain.repository

import com.zenribex.litpromx.modules.lpmain.util.DataBundle
import com.zenribex.litpromx.modules.lpmain.util.ErrorHandling
import com.zenribex.litpromx.modules.lpmain.util.MessageType
import com.zenribex.litpromx.modules.lpmain.util.Response
import com.zenribex.litpromx.modules.lpmain.util.UIComponentType
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

private const val DEFAULT_TIMEOUT_SECONDS = 60

suspend fun <T> getApiResponse(
    call: suspend () -> T?,
    context: CoroutineContext,
    connectTimeOutSeconds: Int = DEFAULT_TIMEOUT_SECONDS,
): DataBundle<T> = withContext(context) {
    try {
        val result = withTimeout(connectTimeOutSeconds * 1000L) { call() }
        when {
            result == null -> buildError(ErrorHandling.API_ERROR_EMPTY_RESPONSE, UIComponentType.None)
            result is retrofit2.Response<*> && !result.isSuccessful ->
                httpError(result.code(), result.errorBody()?.string())
            else -> DataBundle(data = result)
        }
    } catch (e: TimeoutCancellationException) {
        Timber.w("getApiResponse: timeout after $connectTimeOutSeconds s")
        buildError(ErrorHandling.NETWORK_ERROR_TIMEOUT, UIComponentType.Dialog)
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        httpError(e.code(), e.response()?.errorBody()?.string())
    } catch (e: IOException) {
        Timber.w(e, "getApiResponse: network")
        buildError(ErrorHandling.NETWORK_ERROR, UIComponentType.Dialog)
    } catch (e: Exception) {
        Timber.w(e, "getApiResponse")
        buildError(e.message ?: ErrorHandling.UNKNOWN_ERROR, UIComponentType.Dialog)
    }
}

fun <T> buildError(message: String, uiComponentType: UIComponentType): DataBundle<T> =
    DataBundle(errorResponse = Response(message, uiComponentType, MessageType.Error))

/**
 * The server's own message ("error" or "message" of a JSON body) when there is one, else the
 * generic HTTP error.
 */
private fun <T> httpError(code: Int, body: String?): DataBundle<T> {
    val serverMessage = try {
        body?.let { JSONObject(it) }?.let { it.optString("error").ifEmpty { it.optString("message") } }
    } catch (e: Exception) {
        null
    }?.takeIf { it.isNotEmpty() }
    return DataBundle(
        errorResponse = Response(
            serverMessage ?: ErrorHandling.API_ERROR_HTTP,
            UIComponentType.Dialog,
            MessageType.Error,
            code = code,
        )
    )
}
